#!/bin/sh
# Builds the processors, runs them (Bundlize, ChangeTo, Contract) over example/src through KSP2's
# command-line entry, and prints the files they generate (kept in target/example/kotlin).
set -e
cd "$(dirname "$0")"
mvn -q -Dmaven.test.skip=true package dependency:build-classpath \
    -Dmdep.includeScope=test -Dmdep.outputFile=target/ksp.classpath
CP=$(cat target/ksp.classpath)
JDK=$(java -XshowSettings:properties -version 2>&1 | sed -n 's/^ *java.home = //p')
OUT=$PWD/target/example
rm -rf "$OUT"
# Libraries: the annotation classes, kotlin-stdlib and android-all, all on the KSP class path
java -cp "$CP" com.google.devtools.ksp.cmdline.KSPJvmMain \
    -module-name=example -source-roots="$PWD/example/src" -project-base-dir="$PWD" \
    -output-base-dir="$OUT" -caches-dir="$OUT/caches" -class-output-dir="$OUT/classes" \
    -kotlin-output-dir="$OUT/kotlin" -java-output-dir="$OUT/java" -resource-output-dir="$OUT/resources" \
    -jvm-target=17 -language-version=2.1 -api-version=2.1 -jdk-home="$JDK" \
    -libraries="$PWD/target/classes:$CP" \
    target/liveart-ksp-1.0.jar
for f in $(find "$OUT/kotlin" -name '*.kt' | sort); do
    echo "=== ${f#$OUT/kotlin/}"
    cat "$f"
    echo
done
