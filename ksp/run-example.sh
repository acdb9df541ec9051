#!/bin/sh
# Builds the processors, runs them (Bundlize, ChangeTo, Contract) through KSP2's command-line entry
# over a folder of sources (the argument; default example/src), prints the files they generate
# (kept in target/example/kotlin), then compiles those files with the folder's sources against the
# app's classes (../target/classes, built first when missing) and says whether they compiled.
set -e
SRC=$(cd "${1:-$(dirname "$0")/example/src}" && pwd)
cd "$(dirname "$0")"
[ -d ../target/classes/com/briletec/utils ] || mvn -q -f ../pom.xml compile
mvn -q -Dmaven.test.skip=true package dependency:build-classpath \
    -DincludeScope=test -Dmdep.outputFile=target/ksp.classpath
# The app's class path: its classes (with the AARs' classes, unpacked there) and its jars
mvn -q -f ../pom.xml dependency:build-classpath \
    -DincludeScope=compile -DincludeTypes=jar -Dmdep.outputFile="$PWD/target/app.classpath"
# The Kotlin compiler and its parcelize plugin, as the app's build runs them
mvn -q -Pkotlinc dependency:build-classpath \
    -DincludeScope=runtime -Dmdep.outputFile=target/kotlinc.classpath
CP=$(cat target/ksp.classpath)
APP=$(cd .. && pwd)/target/classes:$(cat target/app.classpath)
KOTLINC=$(cat target/kotlinc.classpath)
JDK=$(java -XshowSettings:properties -version 2>&1 | sed -n 's/^ *java.home = //p')
OUT=$PWD/target/example
rm -rf "$OUT"
# Libraries: the annotation classes and the app's class path (android-all, kotlin-stdlib among it)
java -cp "$CP" com.google.devtools.ksp.cmdline.KSPJvmMain \
    -module-name=example -source-roots="$SRC" -project-base-dir="$PWD" \
    -output-base-dir="$OUT" -caches-dir="$OUT/caches" -class-output-dir="$OUT/classes" \
    -kotlin-output-dir="$OUT/kotlin" -java-output-dir="$OUT/java" -resource-output-dir="$OUT/resources" \
    -jvm-target=17 -language-version=2.1 -api-version=2.1 -jdk-home="$JDK" \
    -libraries="$PWD/target/classes:$APP:$CP" \
    target/liveart-ksp-1.0.jar
FILES=$(find "$OUT" -path "$OUT/kotlin/*.kt" | sed "s|^$OUT/kotlin/||" | sort)
for f in $FILES; do
    echo "=== $f"
    cat "$OUT/kotlin/$f"
    echo
done
[ -n "$FILES" ] || { echo "=== Nothing generated from the sources in $SRC"; exit 0; }
if java -cp "$KOTLINC" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -jvm-target 17 \
    -Xplugin="$(echo "$KOTLINC" | tr : '\n' | grep kotlin-parcelize-compiler)" \
    -cp "$APP" -d "$OUT/compiled" "$OUT/kotlin" "$SRC"; then
    echo "=== Compiled against the app's classes, with the sources in $SRC:" $FILES
else
    echo "=== NOT compiled against the app's classes (errors above), with the sources in $SRC:" $FILES
    exit 1
fi
