#!/usr/bin/env python3
"""Does, before the compilers run, what the Android Gradle plugin would do for this Maven build.

Called by pom.xml (exec-maven-plugin, generate-sources) with the build directory and java.home:
1. The AARs that maven-dependency-plugin copied to target/aars: their classes.jar (and libs/*.jar)
   are unpacked into target/classes, where kotlinc, javac and surefire see them.
2. Their res folders, rewritten where Debian's aapt (v1) can't read AAPT2-only syntax, are
   compiled with src/main/res, the manifest and src/main/assets into target/resources.ap_.
   Framework names newer than framework-res.apk (API 29) come from a small second "android"
   package built with the ids of android-all's android.R.
3. R classes: the app's and the own modules' packages get every symbol, each library's package
   the symbols of its R.txt, all with the merged ids.
4. The sources are copied to target/src, less those listed in tools/excluded-sources.txt.
5. Robolectric's com/android/tools/test_config.properties points at the manifest and the .ap_.
6. The liquidfun stand-in's native libraries: libliquidfun.so and libliquidfun_jni.so, which
   KanagawaDrawable loads, are copies of the JDK's own lib/libsyslookup.so (no code of its own,
   built for the machine's arch) in target/native, the tests' java.library.path (pom.xml).
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

TARGET = os.path.abspath(sys.argv[1])
JAVA_HOME = sys.argv[2]
ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.briletec.liveart"
# The own library modules: each gets an R with every symbol, as a non-namespaced build gives them,
# but for utils, requests and mvp, whose checked-in R.java keep their ids (res/values/public.xml).
OWN_PACKAGES = [APP_PACKAGE, "com.briletec.ui", "com.briletec.binding"]
MANIFEST = os.path.join(ROOT, "src/main/AndroidManifest.xml")
APP_RES = os.path.join(ROOT, "src/main/res")
ASSETS = os.path.join(ROOT, "src/main/assets")


def run(*cmd):
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit("failed: " + " ".join(cmd[:3]))
    return result.stdout


def newer(src, dst):
    return not os.path.exists(dst) or os.path.getmtime(src) > os.path.getmtime(dst)


# ---- 1. AARs --------------------------------------------------------------------------------

def unpack_aars():
    libs = []
    classes = os.path.join(TARGET, "classes")
    os.makedirs(classes, exist_ok=True)
    for aar in sorted(glob.glob(os.path.join(TARGET, "aars", "*.aar"))):
        name = os.path.basename(aar)[:-4]
        out = os.path.join(TARGET, "aar", name)
        stamp = os.path.join(out, ".stamp")
        if newer(aar, stamp):
            shutil.rmtree(out, ignore_errors=True)
            os.makedirs(out)
            with zipfile.ZipFile(aar) as z:
                z.extractall(out)
            for jar in [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar")):
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        for entry in z.namelist():
                            if not entry.endswith("/") and entry != "META-INF/MANIFEST.MF":
                                z.extract(entry, classes)
            open(stamp, "w").close()
        manifest = open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8").read()
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        libs.append((name, out, package))
    return libs


# ---- 2. Resources ---------------------------------------------------------------------------

MACRO = re.compile(r'<macro name="([^"]+)">(.*?)</macro>\s*', re.S)


def rewrite_values(text, macros):
    # AAPT2's <id name=".."/> is aapt's <item type="id" name=".."/>
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = MACRO.sub("", text)
    # framework attributes may not be redeclared with a format inside a styleable
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
    text = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', text)
    # an attribute listed twice in one styleable
    def dedupe(match):
        seen = set()
        lines = []
        for line in match.group(0).split("\n"):
            attr = re.match(r'\s*<attr name="([^"]+)"\s*/>', line)
            if attr:
                if attr.group(1) in seen:
                    continue
                seen.add(attr.group(1))
            lines.append(line)
        return "\n".join(lines)
    text = re.sub(r'<declare-styleable.*?</declare-styleable>', dedupe, text, flags=re.S)
    # dimens given as fractions
    text = re.sub(r'<dimen name="([^"]+)">(-?[0-9.]+)%</dimen>',
                  lambda m: '<item name="%s" type="dimen" format="float">%s</item>'
                  % (m.group(1), float(m.group(2)) / 100), text)
    return expand_macros(text, macros)


def expand_macros(text, macros):
    for _ in range(5):
        if "@macro/" not in text:
            break
        text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], text)
    return text


def rewrite_res(name, res):
    out = os.path.join(TARGET, "aar-res", name)
    stamp = os.path.join(out, ".stamp")
    if not newer(os.path.join(TARGET, "aar", name, ".stamp"), stamp):
        return out
    shutil.rmtree(out, ignore_errors=True)
    macros = {}
    for path in glob.glob(os.path.join(res, "values*", "*.xml")):
        for m in MACRO.finditer(open(path, encoding="utf-8").read()):
            macros[m.group(1)] = m.group(2).strip()
    for path in glob.glob(os.path.join(res, "*", "*")):
        rel = os.path.relpath(path, res)
        dst = os.path.join(out, rel)
        os.makedirs(os.path.dirname(dst), exist_ok=True)
        if not path.endswith(".xml"):
            shutil.copy(path, dst)
            continue
        text = open(path, encoding="utf-8").read()
        if rel.startswith("values"):
            text = rewrite_values(text, macros)
        else:
            text = expand_macros(text, macros)
            # aapt v1 reads a layout once: an @id/ named before its @+id/ is unknown
            text = text.replace('"@id/', '"@+id/')
        open(dst, "w", encoding="utf-8").write(text)
    os.makedirs(out, exist_ok=True)
    open(stamp, "w").close()
    return out


def android_all_jar():
    jars = glob.glob(os.path.expanduser(
        "~/.m2/repository/org/robolectric/android-all/15-robolectric-14663667-2/*.jar"))
    return jars[0]


TYPE_IDS = {"attr": 1, "id": 2, "style": 3, "string": 4, "dimen": 5, "color": 6, "array": 7,
            "drawable": 8, "layout": 9, "anim": 10, "animator": 11, "interpolator": 12,
            "mipmap": 13, "integer": 14, "transition": 15, "raw": 16, "bool": 17, "fraction": 18}


def framework_extra(res_dirs):
    """A package "android" holding the framework names the AARs use that API 29 lacks."""
    apk = os.path.join(TARGET, "android-extra.apk")
    if os.path.exists(apk):
        return apk
    known = set()
    for line in run("aapt", "dump", "resources", FRAMEWORK).splitlines():
        m = re.search(r'spec resource 0x[0-9a-f]+ android:([a-z]+)/(\S+):', line)
        if m:
            known.add((m.group(1), m.group(2)))
    used = set()
    for res in res_dirs:
        for path in glob.glob(os.path.join(res, "*", "*.xml")):
            text = open(path, encoding="utf-8").read()
            for t, n in re.findall(r'[@?]android:(?:(attr|color|dimen|string|style|drawable|id|integer|bool)/)?([A-Za-z0-9_.]+)', text):
                used.add((t or "attr", n))
            for n in re.findall(r'<item name="android:([A-Za-z0-9_]+)"', text):
                used.add(("attr", n))
            for n in re.findall(r'<attr name="android:([A-Za-z0-9_]+)"', text):
                used.add(("attr", n))
            for n in re.findall(r'\sandroid:([A-Za-z0-9_]+)=', text):
                used.add(("attr", n))
    missing = sorted(u for u in used if u not in known)
    ids = {}
    for t in sorted({t for t, _ in missing}):
        out = run("javap", "-constants", "-classpath", android_all_jar(), "android.R$" + t)
        for m in re.finditer(r'public static final int (\w+) = (-?\d+);', out):
            ids[(t, m.group(1))] = int(m.group(2))
    work = os.path.join(TARGET, "android-extra")
    shutil.rmtree(work, ignore_errors=True)
    os.makedirs(os.path.join(work, "res", "values"))
    defs, public = [], []
    for t, n in missing:
        if (t, n) not in ids:
            continue
        rid = ids[(t, n)]
        public.append('<public type="%s" name="%s" id="0x%08x"/>' % (t, n, rid))
        if t == "attr":
            defs.append('<attr name="%s"/>' % n)
        elif t == "color":
            defs.append('<color name="%s">#ff000000</color>' % n)
        elif t == "dimen":
            defs.append('<dimen name="%s">0dp</dimen>' % n)
        elif t == "style":
            defs.append('<style name="%s"/>' % n)
        elif t in ("id",):
            defs.append('<item type="id" name="%s"/>' % n)
        elif t == "string":
            defs.append('<string name="%s">%s</string>' % (n, n))
        elif t == "integer":
            defs.append('<integer name="%s">0</integer>' % n)
        elif t == "bool":
            defs.append('<bool name="%s">false</bool>' % n)
        elif t == "drawable":
            defs.append('<drawable name="%s">#00000000</drawable>' % n)
    with open(os.path.join(work, "res", "values", "values.xml"), "w") as f:
        f.write("<resources>\n%s\n%s\n</resources>\n" % ("\n".join(defs), "\n".join(public)))
    with open(os.path.join(work, "AndroidManifest.xml"), "w") as f:
        f.write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    run("aapt", "package", "-f", "-x", "-M", os.path.join(work, "AndroidManifest.xml"),
        "-S", os.path.join(work, "res"), "-F", apk)
    return apk


def package_resources(libs):
    res_dirs = [rewrite_res(name, os.path.join(out, "res"))
                for name, out, _ in libs if glob.glob(os.path.join(out, "res", "*", "*"))]
    extra = framework_extra(res_dirs)
    symbols = os.path.join(TARGET, "r-txt")
    gen = os.path.join(TARGET, "aapt-gen")
    os.makedirs(symbols, exist_ok=True)
    os.makedirs(gen, exist_ok=True)
    cmd = ["aapt", "package", "-f", "--auto-add-overlay", "--no-version-vectors",
           "-M", MANIFEST, "-I", FRAMEWORK, "-I", extra, "-J", gen,
           "-F", os.path.join(TARGET, "resources.ap_"), "--output-text-symbols", symbols]
    if os.path.isdir(APP_RES):
        cmd += ["-S", APP_RES]
    for res in res_dirs:
        cmd += ["-S", res]
    if os.path.isdir(ASSETS):
        cmd += ["-A", ASSETS]
    run(*cmd)
    return os.path.join(symbols, "R.txt")


# ---- 3. R classes ---------------------------------------------------------------------------

def read_symbols(path):
    """{(type, name): (javatype, value)} in file order"""
    table = {}
    for line in open(path, encoding="utf-8"):
        parts = line.rstrip("\n").split(" ", 3)
        if len(parts) == 4:
            table[(parts[1], parts[2])] = (parts[0], parts[3])
    return table


def write_r(package, symbols, merged):
    by_type = {}
    for (t, name) in symbols:
        if (t, name) in merged:
            by_type.setdefault(t, []).append((name,) + merged[(t, name)])
    lines = ["/* Generated by tools/prepare.py from aapt's symbols. */",
             "package %s;" % package, "", "public final class R {"]
    for t in sorted(by_type):
        lines.append("  public static final class %s {" % t)
        for name, jtype, value in by_type[t]:
            lines.append("    public static final %s %s = %s;" % (
                jtype, name, "new int[] " + value if jtype == "int[]" else value))
        lines.append("  }")
    lines.append("}")
    out = os.path.join(TARGET, "generated-sources", "r", *package.split("."), "R.java")
    os.makedirs(os.path.dirname(out), exist_ok=True)
    text = "\n".join(lines) + "\n"
    if not os.path.exists(out) or open(out).read() != text:
        open(out, "w").write(text)


def write_r_classes(libs, r_txt):
    merged = read_symbols(r_txt)
    for package in OWN_PACKAGES:
        write_r(package, merged, merged)
    done = set(OWN_PACKAGES)
    for name, out, package in libs:
        lib_r = os.path.join(out, "R.txt")
        if package in done or not os.path.exists(lib_r) or os.path.getsize(lib_r) == 0:
            continue
        done.add(package)
        write_r(package, read_symbols(lib_r), merged)


# ---- 4. Sources -----------------------------------------------------------------------------

def copy_sources():
    excluded = set()
    listing = os.path.join(ROOT, "tools", "excluded-sources.txt")
    if os.path.exists(listing):
        for line in open(listing, encoding="utf-8"):
            line = line.split("#")[0].strip()
            if line:
                excluded.add(line)
    src = os.path.join(ROOT, "src", "main", "java")
    dst = os.path.join(TARGET, "src")
    wanted = set()
    for base, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(base, f), src)
            if rel in excluded or any(rel.startswith(e) for e in excluded if e.endswith("/")):
                continue
            wanted.add(rel)
            target = os.path.join(dst, rel)
            if newer(os.path.join(base, f), target):
                os.makedirs(os.path.dirname(target), exist_ok=True)
                shutil.copy2(os.path.join(base, f), target)
    for base, _, files in os.walk(dst):
        for f in files:
            rel = os.path.relpath(os.path.join(base, f), dst)
            if rel not in wanted:
                os.remove(os.path.join(base, f))


# ---- 5. Robolectric -------------------------------------------------------------------------

def test_config():
    path = os.path.join(TARGET, "test-classes", "com", "android", "tools", "test_config.properties")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w") as f:
        f.write("android_merged_manifest=%s\n" % MANIFEST)
        f.write("android_resource_apk=%s\n" % os.path.join(TARGET, "resources.ap_"))
        f.write("android_custom_package=%s\n" % APP_PACKAGE)


# ---- 6. Native libraries --------------------------------------------------------------------

def native_libraries():
    out = os.path.join(TARGET, "native")
    os.makedirs(out, exist_ok=True)
    for name in ("libliquidfun.so", "libliquidfun_jni.so"):
        shutil.copy(os.path.join(JAVA_HOME, "lib", "libsyslookup.so"), os.path.join(out, name))


def main():
    libs = unpack_aars()
    write_r_classes(libs, package_resources(libs))
    copy_sources()
    test_config()
    native_libraries()


if __name__ == "__main__":
    main()
