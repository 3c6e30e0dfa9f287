#!/usr/bin/env python3
"""Build step run by pom.xml in generate-sources (argument: the local Maven repository).

1. Unpacks each AAR that maven-dependency-plugin copied to target/aars: its classes.jar and libs/*.jar go
   into target/classes (target/test-classes for androidx.test), so that kotlinc, javac and the tests see them.
2. Merges the libraries' manifests into src/main/AndroidManifest.xml -> target/AndroidManifest.xml.
3. Builds target/android-stub.apk: the public android.R symbols of android-all 15 that Debian's
   framework-res.apk (API 29) lacks, at their real ids, so that current libraries link.
4. Compiles the libraries' and the app's res with aapt2, links them into target/resources.ap_ and writes
   com.zenlebex.R (nested classes not final) plus, per library package, an R whose nested classes extend it.
5. Stages the files that build/sources/*.list names (globs under src/main/java, '!' excludes) and all of
   stubs/sdk into target/staged, the source root that kotlinc and javac compile.
6. Writes the Robolectric test config (com/android/tools/test_config.properties).
"""
import glob, os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
REPO = sys.argv[1] if len(sys.argv) > 1 else os.path.expanduser("~/.m2/repository")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
ANDROID_ALL = os.path.join(REPO, "org/robolectric/android-all/15-robolectric-14663667-2/"
                                 "android-all-15-robolectric-14663667-2.jar")
A = "{http://schemas.android.com/apk/res/android}"
ET.register_namespace("android", A[1:-1])
ET.register_namespace("tools", "http://schemas.android.com/tools")


def run(*cmd):
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.exit(f"failed: {' '.join(cmd[:3])} ...\n{r.stdout}\n{r.stderr}")
    return r.stdout


def unpack_aars():
    libs, lib_files = [], set()
    for aar in sorted(glob.glob(os.path.join(T, "aars/**/*.aar"), recursive=True)):
        name = os.path.basename(aar)[:-4]
        out = os.path.join(T, "aar", name)
        test = "/androidx/test/" in aar
        if not os.path.exists(out + "/.done"):
            shutil.rmtree(out, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(out)
            dest = os.path.join(T, "test-classes" if test else "classes")
            names = []
            for jar in [out + "/classes.jar"] + glob.glob(out + "/libs/*.jar"):
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        names += [n for n in z.namelist() if not n.startswith("META-INF/MANIFEST")]
                        z.extractall(dest, [n for n in z.namelist() if not n.startswith("META-INF/MANIFEST")])
            open(out + "/.done", "w").write("\n".join(names))
        if not test:
            libs.append(out)
            lib_files.update(open(out + "/.done").read().split("\n"))
    # Class files of the app's own sources from earlier builds go, so that a file taken out of the
    # build cannot leave its classes behind.
    classes = os.path.join(T, "classes")
    for base, _, files in os.walk(classes):
        for f in files:
            if os.path.relpath(os.path.join(base, f), classes) not in lib_files:
                os.remove(os.path.join(base, f))
    return libs


def merge_manifests(libs):
    tree = ET.parse(os.path.join(ROOT, "src/main/AndroidManifest.xml"))
    root = tree.getroot()
    app = root.find("application")
    seen = {(e.tag, e.get(A + "name")) for e in list(root) + list(app)}
    for lib in libs:
        path = os.path.join(lib, "AndroidManifest.xml")
        if not os.path.exists(path):
            continue
        text = open(path, encoding="utf-8").read().replace("${applicationId}", "com.zenlebex")
        lroot = ET.fromstring(text)
        for e in lroot:
            if e.tag in ("uses-permission", "permission", "queries") and (e.tag, e.get(A + "name")) not in seen:
                seen.add((e.tag, e.get(A + "name")))
                if e.tag != "queries":
                    root.insert(0, e)
        lapp = lroot.find("application")
        for e in (lapp if lapp is not None else []):
            if e.tag == "property":  # Android 12 element that aapt2 2.19 does not know
                continue
            key = (e.tag, e.get(A + "name"))
            if key in seen:
                mine = next(x for x in app if (x.tag, x.get(A + "name")) == key)
                names = {(m.tag, m.get(A + "name")) for m in mine}
                for child in e:
                    if child.tag == "meta-data" and (child.tag, child.get(A + "name")) not in names:
                        mine.append(child)
                continue
            seen.add(key)
            app.append(e)
    for e in root.iter():
        for k in [k for k in e.attrib if k.startswith("{http://schemas.android.com/tools}")]:
            del e.attrib[k]
    tree.write(os.path.join(T, "AndroidManifest.xml"), encoding="utf-8", xml_declaration=True)


def android_stub():
    out = os.path.join(T, "android-stub.apk")
    if os.path.exists(out):
        return out
    have = set()
    for line in run("aapt2", "dump", "resources", FRAMEWORK).splitlines():
        m = re.match(r"\s+resource 0x[0-9a-f]+ (\w+)/(\S+)", line)
        if m:
            have.add((m.group(1), m.group(2)))
    with zipfile.ZipFile(ANDROID_ALL) as z:
        classes = sorted(n[:-6] for n in z.namelist() if re.match(r"android/R\$\w+\.class$", n))
    dump = run("javap", "-constants", "-classpath", ANDROID_ALL, *[c.replace("/", ".") for c in classes])
    vals, typ = [], None
    for line in dump.splitlines():
        m = re.match(r"public final class android\.R\$(\w+)", line)
        if m:
            typ = m.group(1)
            continue
        m = re.match(r"\s+public static final int (\w+) = (-?\d+);", line)
        if m and typ != "styleable" and (typ, m.group(1)) not in have:
            vals.append((typ, m.group(1), int(m.group(2)) & 0xffffffff))
    body = {"attr": '<attr name="{n}" format="string"/>', "color": '<color name="{n}">#000000</color>',
            "dimen": '<dimen name="{n}">0dp</dimen>', "string": '<string name="{n}">-</string>',
            "style": '<style name="{n}"/>', "id": '<item type="id" name="{n}"/>',
            "integer": '<integer name="{n}">0</integer>', "bool": '<bool name="{n}">false</bool>',
            "drawable": '<drawable name="{n}">#000000</drawable>', "array": '<array name="{n}"/>',
            "fraction": '<fraction name="{n}">1%</fraction>'}
    lines = []
    for typ, n, rid in vals:
        if typ not in body:
            continue
        lines.append(body[typ].format(n=n))
        lines.append(f'<public type="{typ}" name="{n}" id="0x{rid:08x}"/>')
    work = os.path.join(T, "android-stub")
    os.makedirs(work + "/res/values", exist_ok=True)
    open(work + "/res/values/public.xml", "w").write("<resources>\n" + "\n".join(lines) + "\n</resources>\n")
    open(work + "/AndroidManifest.xml", "w").write('<manifest xmlns:android="http://schemas.android.com/apk/'
                                                   'res/android" package="android"/>\n')
    run("aapt2", "compile", "--dir", work + "/res", "-o", work + "/res.zip")
    run("aapt2", "link", "-o", out, "--manifest", work + "/AndroidManifest.xml",
        "--min-sdk-version", "21", "-I", FRAMEWORK, work + "/res.zip")
    return out


def inline_macros(resdir):
    macros = {}
    files = glob.glob(resdir + "/values*/*.xml")
    for f in files:
        for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding="utf-8").read()):
            macros[m.group(1)] = m.group(2).strip()
    if not macros:
        return
    for f in glob.glob(resdir + "/**/*.xml", recursive=True):
        s = open(f, encoding="utf-8").read()
        t = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", s)
        t = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], t)
        if t != s:
            open(f, "w", encoding="utf-8").write(t)


def compile_res(resdir, out):
    if not os.path.exists(out):
        inline_macros(resdir)
        run("aapt2", "compile", "--dir", resdir, "-o", out)
    return out


def link(libs, stub):
    zips = [compile_res(lib + "/res", lib + "/res.zip") for lib in libs if glob.glob(lib + "/res/*")]
    app_res = os.path.join(ROOT, "src/main/res")
    if os.path.isdir(app_res):
        app = os.path.join(T, "app-res.zip")
        if os.path.exists(app):
            os.remove(app)
        run("aapt2", "compile", "--dir", app_res, "-o", app)
        zips.append(app)
    gen = os.path.join(T, "generated-sources/r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ["aapt2", "link", "-o", os.path.join(T, "resources.ap_"), "-I", FRAMEWORK, "-I", stub,
           "--manifest", os.path.join(T, "AndroidManifest.xml"), "--auto-add-overlay", "--java", gen,
           "--custom-package", "com.zenlebex", "--output-text-symbols", os.path.join(T, "R.txt"),
           "--no-version-vectors"]
    if os.path.isdir(os.path.join(ROOT, "src/main/assets")):
        cmd += ["-A", os.path.join(ROOT, "src/main/assets")]
    for z in zips:
        cmd += ["-R", z]
    run(*cmd)
    rjava = os.path.join(gen, "com/zenlebex/R.java")
    s = open(rjava).read()
    open(rjava, "w").write(s.replace("public static final class", "public static class"))
    types = set(re.findall(r"public static (?:final )?class (\w+)", s))
    done = {"com.zenlebex"}
    for lib in libs:
        man = os.path.join(lib, "AndroidManifest.xml")
        if not os.path.exists(man) or not os.path.exists(lib + "/R.txt"):
            continue
        pkg = ET.parse(man).getroot().get("package")
        if not pkg or pkg in done:
            continue
        done.add(pkg)
        used = sorted(set(re.findall(r"^int(?:\[\])? (\w+) ", open(lib + "/R.txt").read(), re.M)) & types)
        d = os.path.join(gen, pkg.replace(".", "/"))
        os.makedirs(d, exist_ok=True)
        nested = "".join(f"  public static final class {t} extends com.zenlebex.R.{t} {{}}\n" for t in used)
        open(d + "/R.java", "w").write(f"package {pkg};\n\npublic final class R {{\n{nested}}}\n")


def stage():
    src = os.path.join(ROOT, "src/main/java")
    chosen = set()
    lists = sorted(glob.glob(os.path.join(ROOT, "build/sources/*.list")))
    if os.environ.get("STAGE_ALL"):  # development: every file, to see each one's own errors
        lists = [l for l in lists if not l.endswith("/out.list")]
    for lst in lists:
        for line in open(lst):
            line = line.split("#")[0].strip()
            if not line:
                continue
            neg = line.startswith("!")
            pat = line[1:] if neg else line
            hits = {os.path.relpath(p, src) for p in glob.glob(os.path.join(src, pat), recursive=True)
                    if os.path.isfile(p)}
            if not hits and not neg:
                sys.exit(f"{lst}: '{line}' names no file")
            chosen = chosen - hits if neg else chosen | hits
    out = os.path.join(T, "staged")
    shutil.rmtree(out, ignore_errors=True)
    for base, names in ((src, chosen), (os.path.join(ROOT, "stubs/sdk"), None)):
        if names is None:
            names = [os.path.relpath(p, base) for p in glob.glob(base + "/**/*.*", recursive=True)]
        for rel in names:
            dst = os.path.join(out, rel)
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            shutil.copyfile(os.path.join(base, rel), dst)
    os.makedirs(out, exist_ok=True)
    print(f"prepare: {len(chosen)} files of src/main/java staged")


def test_config():
    d = os.path.join(T, "test-classes/com/android/tools")
    os.makedirs(d, exist_ok=True)
    open(d + "/test_config.properties", "w").write(
        f"android_merged_manifest={T}/AndroidManifest.xml\n"
        f"android_resource_apk={T}/resources.ap_\n"
        "android_custom_package=com.zenlebex\n")


os.makedirs(T, exist_ok=True)
libraries = unpack_aars()
merge_manifests(libraries)
link(libraries, android_stub())
stage()
test_config()
