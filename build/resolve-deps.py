#!/usr/bin/env python3
"""Dev-time tool: resolves the Android dependency closure the Gradle way and prints the flat,
pinned <dependency> list that pom.xml holds (between the markers DEPS-BEGIN and DEPS-END).

Reads Gradle module metadata (.module) where published, else the POM. Highest requested version
wins; dependency constraints and BOM entries raise versions of modules already in the graph.
Versions that the repository does not serve are replaced by the nearest served one.
Usage: build/resolve-deps.py build/roots.txt > /tmp/deps.xml   (then paste into pom.xml)
"""
import json, os, re, sys, urllib.request, xml.etree.ElementTree as ET

REPO = "https://repo.maven.apache.org/maven2/"
CACHE = "/tmp/depcache"
NS = "{http://maven.apache.org/POM/4.0.0}"


def fetch(path):
    local = os.path.join(CACHE, path)
    if os.path.exists(local):
        return open(local, "rb").read() or None
    os.makedirs(os.path.dirname(local), exist_ok=True)
    try:
        data = urllib.request.urlopen(REPO + path, timeout=60).read()
    except Exception:
        data = b""
    open(local, "wb").write(data)
    return data or None


def vkey(v):
    parts = re.split(r"[.\-]", v)
    out = []
    for p in parts:
        if p.isdigit():
            out.append((2, int(p), ""))
        else:
            rank = 1 if p.lower() in ("final", "ga", "release") else 0
            out.append((rank, 0, p))
    return out + [(1, 0, "")]


def base(path):
    return path.replace(".", "/")


def served_versions(g, a):
    data = fetch(f"{base(g)}/{a}/maven-metadata.xml")
    return re.findall(r"<version>([^<]+)</version>", data.decode()) if data else []


def pick_served(g, a, v):
    if fetch(f"{base(g)}/{a}/{v}/{a}-{v}.pom"):
        return v
    vs = [x for x in served_versions(g, a) if fetch(f"{base(g)}/{a}/{x}/{a}-{x}.pom")]
    stable = [x for x in vs if not re.search(r"alpha|beta|rc|dev", x, re.I)] or vs
    minor = [x for x in stable if x.split(".")[:2] == v.split(".")[:2]]
    if minor:
        return min(minor, key=lambda x: abs(vkey(x)[2][1] - vkey(v)[2][1]) if len(vkey(x)) > 2 else 0)
    up = sorted([x for x in stable if vkey(x) >= vkey(v)], key=vkey)
    down = sorted([x for x in stable if vkey(x) < vkey(v)], key=vkey)
    if up:
        return up[0]
    if down:
        return down[-1]
    sys.stderr.write(f"NOT SERVED {g}:{a}:{v}\n")
    return None


def clean_version(v):
    if not v:
        return None
    v = v.strip()
    m = re.match(r"^[\[(]([^,\])]*)", v)
    if m:
        return m.group(1).strip() or None
    return v


class Pom:
    def __init__(self, g, a, v):
        self.g, self.a, self.v = g, a, v
        data = fetch(f"{base(g)}/{a}/{v}/{a}-{v}.pom")
        self.root = ET.fromstring(data) if data else None
        self.props = {"project.version": v, "pom.version": v, "version": v,
                      "project.groupId": g, "project.artifactId": a}
        self.managed = {}
        self.parent = None
        if self.root is None:
            return
        p = self.root.find(NS + "parent")
        if p is not None:
            pg, pa, pv = (p.findtext(NS + x) for x in ("groupId", "artifactId", "version"))
            self.parent = Pom(pg, pa, pv)
            self.props.update(self.parent.props)
            self.managed.update(self.parent.managed)
            self.props["project.parent.version"] = pv
        self.props.update({"project.version": v, "project.groupId": g, "project.artifactId": a})
        props = self.root.find(NS + "properties")
        if props is not None:
            for e in props:
                self.props[e.tag.replace(NS, "")] = (e.text or "").strip()
        dm = self.root.find(NS + "dependencyManagement/" + NS + "dependencies")
        if dm is not None:
            for d in dm.findall(NS + "dependency"):
                dg, da, dv = (self.sub(d.findtext(NS + x)) for x in ("groupId", "artifactId", "version"))
                if d.findtext(NS + "scope") == "import":
                    self.managed.update(Pom(dg, da, dv).managed)
                else:
                    self.managed[(dg, da)] = dv

    def sub(self, s):
        if s is None:
            return None
        for _ in range(5):
            s = re.sub(r"\$\{([^}]+)\}", lambda m: self.props.get(m.group(1), m.group(0)), s)
        return s.strip()

    def packaging(self):
        return self.sub(self.root.findtext(NS + "packaging")) if self.root is not None else None

    def deps(self):
        out = []
        if self.root is None:
            return out
        ds = self.root.find(NS + "dependencies")
        for d in (ds.findall(NS + "dependency") if ds is not None else []):
            scope = d.findtext(NS + "scope") or "compile"
            if scope not in ("compile", "runtime") or (d.findtext(NS + "optional") or "").strip() == "true":
                continue
            dg, da = self.sub(d.findtext(NS + "groupId")), self.sub(d.findtext(NS + "artifactId"))
            dv = clean_version(self.sub(d.findtext(NS + "version"))) or self.managed.get((dg, da))
            out.append((dg, da, clean_version(dv)))
        return out


def module_info(g, a, v):
    """Returns (deps, constraints, file name or None, redirect (g,a,v) or None)."""
    data = fetch(f"{base(g)}/{a}/{v}/{a}-{v}.module")
    if data:
        m = json.loads(data)
        variants = [x for x in m.get("variants", [])
                    if x.get("attributes", {}).get("org.gradle.usage") == "java-runtime"
                    and x.get("attributes", {}).get("org.gradle.category", "library") == "library"]

        def score(x):
            at = x.get("attributes", {})
            plat = at.get("org.jetbrains.kotlin.platform.type")
            s = {"androidJvm": 3, "jvm": 2, None: 1}.get(plat, -10)
            if "debug" in x["name"].lower():
                s -= 1
            return s
        variants.sort(key=score, reverse=True)
        if variants and score(variants[0]) > 0:
            var = variants[0]
            if "available-at" in var:
                at = var["available-at"]
                return [], [], None, (at["group"], at["module"], at["version"])
            deps, cons = [], []
            for d in var.get("dependencies", []):
                ver = d.get("version", {})
                dv = ver.get("strictly") or ver.get("requires") or ver.get("prefer")
                if d.get("attributes", {}).get("org.gradle.category") == "platform":
                    cons.extend(bom_entries(d["group"], d["module"], clean_version(dv)))
                    continue
                deps.append((d["group"], d["module"], clean_version(dv)))
            for d in var.get("dependencyConstraints", []):
                ver = d.get("version", {})
                dv = ver.get("strictly") or ver.get("requires") or ver.get("prefer")
                if dv:
                    cons.append((d["group"], d["module"], clean_version(dv)))
            files = [f["name"] for f in var.get("files", [])]
            return deps, cons, (files[0] if files else None), None
    pom = Pom(g, a, v)
    pk = pom.packaging() or "jar"
    if pk == "pom":
        fname = None
    else:
        ext = "aar" if pk == "aar" or fetch(f"{base(g)}/{a}/{v}/{a}-{v}.aar") else "jar"
        fname = f"{a}-{v}.{ext}"
    return pom.deps(), [], fname, None


def bom_entries(g, a, v):
    return [(dg, da, clean_version(dv)) for (dg, da), dv in Pom(g, a, v).managed.items() if dv]


WHY = {}


def main():
    roots, minimums, excluded = [], {}, set()
    for line in open(sys.argv[1]):
        line = line.split("#")[0].strip()
        if not line:
            continue
        if line.startswith("bom "):
            g, a, v = line[4:].split(":")
            for dg, da, dv in bom_entries(g, a, v):
                minimums[(dg, da)] = dv
        elif line.startswith("exclude "):
            excluded.add(tuple(line[8:].split(":")))
        else:
            roots.append(tuple(line.split(":")))
    want = {}
    for g, a, v in roots:
        want[(g, a)] = v
    changed = True
    info = {}
    while changed:
        changed = False
        for ga in list(want):
            v = want[ga]
            if ga in minimums and vkey(minimums[ga]) > vkey(v):
                v = want[ga] = minimums[ga]
            sv = pick_served(ga[0], ga[1], v)
            if sv is None:
                continue
            if (ga, sv) in info:
                continue
            deps, cons, fname, redirect = module_info(ga[0], ga[1], sv)
            info[(ga, sv)] = (fname, redirect)
            if redirect:
                deps = [redirect]
            for dg, da, dv in deps:
                if (dg, da) in excluded or not dv:
                    if not dv:
                        sys.stderr.write(f"no version for {dg}:{da} from {ga}\n")
                    continue
                cur = want.get((dg, da))
                if cur is None or vkey(dv) > vkey(cur):
                    WHY[(dg, da)] = (ga, sv, dv)
                    want[(dg, da)] = dv
                    changed = True
            for dg, da, dv in cons:
                if (dg, da) in want and vkey(dv) > vkey(want[(dg, da)]):
                    WHY[(dg, da)] = (ga, sv, dv, "constraint")
                    want[(dg, da)] = dv
                    changed = True
                minimums[(dg, da)] = max(minimums.get((dg, da), dv), dv, key=vkey)
    out = []
    for ga in sorted(want):
        sv = pick_served(ga[0], ga[1], want[ga])
        if sv is None:
            continue
        fname, redirect = info.get((ga, sv)) or module_info(ga[0], ga[1], sv)[2:]
        if redirect or not fname:
            continue
        ext = fname.rsplit(".", 1)[1]
        typ = "\n      <type>aar</type>" if ext == "aar" else ""
        out.append(f"    <dependency>\n      <groupId>{ga[0]}</groupId>\n      <artifactId>{ga[1]}</artifactId>\n"
                   f"      <version>{sv}</version>{typ}\n"
                   "      <exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>\n"
                   "    </dependency>")
    print("\n".join(out))
    sys.stderr.write(f"{len(out)} artifacts\n")
    if os.environ.get("WHY"):
        for k, w in sorted(WHY.items()):
            sys.stderr.write(f"{k} <- {w}\n")


main()
