#!/usr/bin/env python3
"""Build step run by Maven in generate-sources.

Unpacks the AARs that Maven copied to target/aars (classes onto target/classes, res/ for aapt),
then runs Debian's aapt over src/main/res and the AARs' resources. It writes the R classes to
target/generated-sources/r, the resource apk to target/resources.ap_, and the config through
which Robolectric finds them (com/android/tools/test_config.properties on the test classpath).
"""
import glob, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.abspath(sys.argv[1]) if len(sys.argv) > 1 else os.path.join(ROOT, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGES = ["app", "velsaren.chargemaster.charginganimation.batteryalarm.chargingscreen"]


def unpack(aar, dest):
    if os.path.isdir(dest):
        return
    with zipfile.ZipFile(aar) as z:
        z.extractall(dest)


def merge_classes(dest, classes_dir):
    jars = [os.path.join(dest, "classes.jar")] + glob.glob(os.path.join(dest, "libs", "*.jar"))
    for jar in jars:
        if os.path.isfile(jar):
            with zipfile.ZipFile(jar) as z:
                for n in z.namelist():
                    if not n.startswith("META-INF/"):
                        z.extract(n, classes_dir)


def fix_values(res_dir):
    """Rewrites the value forms that aapt v1 can't read."""
    for f in glob.glob(os.path.join(res_dir, "values*", "*.xml")):
        text = open(f, encoding="utf-8").read()
        new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        new = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', new)
        new = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', new)
        if new != text:
            open(f, "w", encoding="utf-8").write(new)


def main():
    os.makedirs(T, exist_ok=True)
    classes = os.path.join(T, "classes")
    os.makedirs(classes, exist_ok=True)
    res_dirs, packages, ids = [], [], set()
    aars = os.path.join(T, "aars")
    if not os.path.isdir(aars):
        aars = os.path.join(ROOT, "target", "aars")
    for aar in sorted(glob.glob(os.path.join(aars, "*.aar"))):
        name = os.path.basename(aar)[:-4]
        dest = os.path.join(T, "aar-x", name)
        unpack(aar, dest)
        stamp = os.path.join(dest, ".merged")
        if not os.path.exists(stamp):
            merge_classes(dest, classes)
            fix_values(os.path.join(dest, "res"))
            open(stamp, "w").close()
        rtxt = os.path.join(dest, "R.txt")
        if os.path.isdir(os.path.join(dest, "res")):
            res_dirs.append(os.path.join(dest, "res"))
        if os.path.isfile(rtxt) and os.path.getsize(rtxt) > 0:
            manifest = open(os.path.join(dest, "AndroidManifest.xml"), encoding="utf-8").read()
            packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
            for line in open(rtxt, encoding="utf-8"):
                parts = line.split()
                if len(parts) >= 3 and parts[1] == "id":
                    ids.add(parts[2])
    ids_dir = os.path.join(T, "aar-ids")
    os.makedirs(os.path.join(ids_dir, "values"), exist_ok=True)
    with open(os.path.join(ids_dir, "values", "ids.xml"), "w") as f:
        f.write("<resources>\n")
        for i in sorted(ids):
            f.write(f'  <item type="id" name="{i}"/>\n')
        f.write("</resources>\n")
    gen = os.path.join(T, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(T, "resources.ap_")
    cmd = ["aapt", "package", "-f", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(ROOT, "src/main/AndroidManifest.xml"), "-I", FRAMEWORK,
           "-S", os.path.join(ROOT, "src/main/res")]
    for d in res_dirs:
        cmd += ["-S", d]
    cmd += ["-S", os.path.join(ids_dir)]
    assets = os.path.join(ROOT, "src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    extra = sorted(set(packages + APP_PACKAGES))
    cmd += ["--min-sdk-version", "24", "--target-sdk-version", "34", "-m", "-J", gen,
            "--extra-packages", ":".join(extra), "-F", apk]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit(r.returncode)
    # The code's numbers put anims at type 0x01 and attrs at 0x04; aapt needs attr first.
    subprocess.run([sys.executable, os.path.join(ROOT, "tools/swap_types.py"), apk, gen], check=True)
    cfg_dir = os.path.join(T, "test-classes", "com", "android", "tools")
    os.makedirs(cfg_dir, exist_ok=True)
    with open(os.path.join(cfg_dir, "test_config.properties"), "w") as f:
        f.write(f"android_resource_apk={apk}\n")
        f.write(f"android_merged_manifest={os.path.join(ROOT, 'src/main/AndroidManifest.xml')}\n")
        f.write(f"android_merged_assets={assets}\n")
        f.write("android_custom_package=velsaren.chargemaster.charginganimation.batteryalarm\n")


if __name__ == "__main__":
    main()
