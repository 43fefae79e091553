#!/usr/bin/env python3
"""Resolve Android (AAR) + JVM dependencies the way Gradle would, for a plain Maven build.

Maven cannot resolve Gradle-published Android graphs transitively: their POMs leave out
<type>aar</type> (KMP '-android' variants, intercom, ...) and use exact ranges like [2.6.1]
that make Maven fail with "Could not resolve version conflict". This script reads the Gradle
module metadata (.module, falling back to the POM), applies highest-version-wins, follows
KMP 'available-at' redirects and BOM/platform constraints, and prints a flat list of
<dependency> lines (each with a wildcard exclusion) to paste into pom.xml. It also checks that
every artifact is served, and writes an empty maven-stubs/ POM for each BOM that a POM imports
but that is not served (Gradle never reads it once a newer BOM wins; Maven reads it and fails).
Files come from the repository in Maven's super POM (or $MAVEN_REPO), cached in ~/.cache.
Not handled: classifier-only artifacts (a .module whose file is NAME-VERSION-release.aar).

usage: resolve-deps.py deps.txt [--pom pom.xml]
  deps.txt: one group:artifact:version per line; '#' comments; a trailing '!' forces that
  version (no upgrade by transitive requests); a line 'exclude group:artifact' drops a module.
  --pom: rewrite the block between <!-- BEGIN resolved --> and <!-- END resolved --> in place.
"""
import json, os, re, sys, glob, zipfile, urllib.request, urllib.error
import xml.etree.ElementTree as ET
from concurrent.futures import ThreadPoolExecutor

def default_repo():
    if os.environ.get("MAVEN_REPO"):
        return os.environ["MAVEN_REPO"].rstrip("/")
    for jar in glob.glob("/usr/share/maven/lib/maven-model-builder*.jar"):  # Maven's super POM
        pom = zipfile.ZipFile(jar).read("org/apache/maven/model/pom-4.0.0.xml").decode()
        return re.search(r"<url>(https?://[^<]+)</url>", pom).group(1).rstrip("/")
    sys.exit("set MAVEN_REPO")

REPO = default_repo()
CACHE = os.path.expanduser("~/.cache/resolve-deps")

def fetch(path):
    """GET REPO/path with a disk cache; None if absent."""
    f = os.path.join(CACHE, path)
    if os.path.exists(f):
        return open(f, "rb").read() or None
    try:
        data = urllib.request.urlopen(f"{REPO}/{path}", timeout=60).read()
    except urllib.error.HTTPError as e:
        if e.code != 404:
            raise
        data = b""
    os.makedirs(os.path.dirname(f), exist_ok=True)
    open(f, "wb").write(data)
    return data or None

def maven_readable(g, a, v, bad):
    """Maven reads every POM (parents, imported BOMs) even under a wildcard exclusion."""
    data = fetch(base(g, a, v) + ".pom")
    if not data:
        bad.append(f"{g}:{a}:{v}:pom"); return
    root = strip(ET.fromstring(data))
    refs = [root.find("parent")] + [d for d in root.findall("dependencyManagement/dependencies/dependency")
                                     if d.findtext("scope") == "import"]
    for r in refs:
        if r is not None and "${" not in (r.findtext("version") or ""):
            maven_readable(r.findtext("groupId"), r.findtext("artifactId"), r.findtext("version"), bad)

def exists(path):
    try:
        urllib.request.urlopen(urllib.request.Request(f"{REPO}/{path}", method="HEAD"), timeout=60)
        return True
    except urllib.error.HTTPError:
        return False

def base(g, a, v):
    return f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}"

# ---- versions (Gradle-like ordering) ----
SPECIAL = {"dev": 0, "alpha": 1, "a": 1, "beta": 2, "b": 2, "milestone": 3, "m": 3, "rc": 4, "cr": 4,
           "snapshot": 5, "final": 7, "ga": 7, "release": 7, "sp": 8}
def vkey(v):
    parts = re.findall(r"\d+|[a-zA-Z]+", v)
    key = []
    for p in parts:
        key.append((3, int(p), "") if p.isdigit() else (1, SPECIAL.get(p.lower(), 6), p.lower()))
    key.append((2, 0, ""))  # end marker: ranks below numbers, above qualifiers
    return key

def clean(v):
    if not v:
        return None
    m = re.fullmatch(r"[\[(]\s*([^,\])]*)\s*(,\s*([^\])]*))?[\])]", v.strip())
    if m:  # a range: take its lower bound (or the exact version of [x])
        return m.group(1) or m.group(3)
    return v.strip()

# ---- POM model ----
def strip(tree):
    for e in tree.iter():
        if "}" in e.tag:
            e.tag = e.tag.split("}", 1)[1]
    return tree

POMS = {}
def pom(g, a, v):
    k = (g, a, v)
    if k in POMS:
        return POMS[k]
    data = fetch(base(g, a, v) + ".pom")
    if not data:
        POMS[k] = None
        return None
    root = strip(ET.fromstring(data))
    props, mgmt = {}, {}
    par = root.find("parent")
    if par is not None:
        pp = pom(par.findtext("groupId"), par.findtext("artifactId"), par.findtext("version"))
        if pp:
            props.update(pp["props"]); mgmt.update(pp["mgmt"])
    gid = root.findtext("groupId") or (par.findtext("groupId") if par is not None else g)
    props.update({"project.groupId": gid, "project.version": v, "pom.version": v, "version": v,
                  "project.parent.version": par.findtext("version") if par is not None else v})
    for p in root.findall("properties/*"):
        props[p.tag] = (p.text or "").strip()
    sub = lambda s: re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s or "")
    for d in root.findall("dependencyManagement/dependencies/dependency"):
        dg, da, dv = sub(d.findtext("groupId")), sub(d.findtext("artifactId")), sub(d.findtext("version"))
        if d.findtext("scope") == "import":
            bp = pom(dg, da, clean(dv))
            if bp:
                for kk, vv in bp["mgmt"].items():
                    mgmt.setdefault(kk, vv)
        else:
            mgmt[(dg, da)] = dv
    deps = []
    for d in root.findall("dependencies/dependency"):
        if d.findtext("scope", "compile") not in ("compile", "runtime") or d.findtext("optional") == "true":
            continue
        dg, da = sub(d.findtext("groupId")), sub(d.findtext("artifactId"))
        deps.append((dg, da, clean(sub(d.findtext("version"))) or clean(mgmt.get((dg, da)))))
    POMS[k] = {"props": props, "mgmt": mgmt, "deps": deps, "packaging": sub(root.findtext("packaging")) or "jar"}
    return POMS[k]

# ---- Gradle module metadata ----
def pick_variant(variants):
    best, score = None, -1
    for var in variants:
        at = var.get("attributes", {})
        if at.get("org.gradle.usage") != "java-runtime" or at.get("org.gradle.category", "library") != "library":
            continue
        plat = at.get("org.jetbrains.kotlin.platform.type")
        env = at.get("org.gradle.jvm.environment")
        s = {"androidJvm": 4, None: 3, "jvm": 2}.get(plat, -1)
        if s < 0 or at.get("com.android.build.api.attributes.BuildTypeAttr", "release") != "release":
            continue
        s = s * 10 + (1 if env in (None, "android") else 0)
        if s > score:
            best, score = var, s
    return best

NODES = {}
def node(g, a, v):
    """-> dict(type=aar|jar|None, deps=[(g,a,v|None)], cons=[(g,a,v)], redirect=(g,a,v)|None)"""
    k = (g, a, v)
    if k in NODES:
        return NODES[k]
    n = {"type": None, "deps": [], "cons": [], "redirect": None, "missing": False}
    data = fetch(base(g, a, v) + ".module")
    var = pick_variant(json.loads(data)["variants"]) if data else None
    if var is not None:
        if "available-at" in var:
            r = var["available-at"]
            n["redirect"] = (r["group"], r["module"], r["version"])
        files = [f["name"] for f in var.get("files", [])]
        if files:
            n["type"] = files[0].rsplit(".", 1)[1]
        for d in var.get("dependencies", []):
            ver = d.get("version", {})
            vv = ver.get("strictly") or ver.get("requires") or ver.get("prefers")
            n["deps"].append((d["group"], d["module"], clean(vv)))  # a platform (BOM) too
        for c in var.get("dependencyConstraints", []):
            ver = c.get("version", {})
            vv = ver.get("strictly") or ver.get("requires") or ver.get("prefers")
            if vv:
                n["cons"].append((c["group"], c["module"], clean(vv)))
    elif data:  # no library variant: a platform (BOM) gives constraints only
        n["cons"] = platform(g, a, v)
    else:
        p = pom(g, a, v)
        if p is None:
            n["missing"] = True
        else:
            n["type"] = {"aar": "aar", "pom": None}.get(p["packaging"], "jar")
            n["deps"] = p["deps"]
            if p["packaging"] == "pom" and not p["deps"]:  # a BOM
                n["cons"] = [(kg, ka, clean(kv)) for (kg, ka), kv in p["mgmt"].items() if kv]
    NODES[k] = n
    return n

def platform(g, a, v):
    out = []
    for var in json.loads(fetch(base(g, a, v) + ".module"))["variants"]:
        for c in var.get("dependencyConstraints", []):
            ver = c.get("version", {})
            vv = ver.get("strictly") or ver.get("requires")
            if vv:
                out.append((c["group"], c["module"], clean(vv)))
    return out

# ---- resolution: highest version wins, to a fixpoint ----
def resolve(roots, forced, excluded):
    sel, cons = {}, {}  # (g,a) -> version, only ever raised; (g,a) -> constraint versions
    while True:
        changed = False
        seen, order = set(), []
        queue = [(g, a, v) for g, a, v in roots]
        for g, a, v in roots:
            if (g, a) not in sel:
                sel[(g, a)] = v; changed = True
        while queue:
            # prefetch this level in parallel, then walk it
            with ThreadPoolExecutor(16) as ex:
                list(ex.map(lambda k: node(k[0], k[1], sel.get((k[0], k[1])) or k[2]),
                            [q for q in queue if (sel.get((q[0], q[1])) or q[2])]))
            nxt = []
            for g, a, _ in queue:
                v = sel.get((g, a))
                if not v or (g, a, v) in seen:
                    continue
                seen.add((g, a, v)); order.append((g, a))
                n = node(g, a, v)
                for cg, ca, cv in n["cons"]:
                    cons.setdefault((cg, ca), set()).add(cv)
                deps = list(n["deps"]) + ([n["redirect"]] if n["redirect"] else [])
                for dg, da, dv in deps:
                    if (dg, da) in excluded:
                        continue
                    cands = [x for x in [dv, sel.get((dg, da))] + sorted(cons.get((dg, da), ())) if x]
                    if (dg, da) in forced:
                        cands = [forced[(dg, da)]]
                    if cands:
                        best = max(cands, key=vkey)
                        if best != sel.get((dg, da)):
                            sel[(dg, da)] = best; changed = True
                    nxt.append((dg, da, dv))
            queue = nxt
        if not changed:
            return [(g, a, sel[(g, a)]) for g, a in dict.fromkeys(order)]

def main():
    args = sys.argv[1:]
    pomfile = args[args.index("--pom") + 1] if "--pom" in args else None
    roots, forced, excluded = [], {}, set()
    for line in open(args[0]):
        line = line.split("#", 1)[0].strip()
        if not line:
            continue
        if line.startswith("exclude "):
            excluded.add(tuple(line.split()[1].split(":")[:2])); continue
        g, a, v = line.rstrip("!").split(":")
        roots.append((g, a, v))
        if line.endswith("!"):
            forced[(g, a)] = v
    out, bad, stubs = [], [], {}
    for g, a, v in resolve(roots, forced, excluded):
        n = node(g, a, v)
        if n["missing"]:
            bad.append(f"{g}:{a}:{v} (no pom/module)")
        if not n["type"]:
            continue  # BOM, KMP root redirecting elsewhere, or pom-only
        if not exists(base(g, a, v) + "." + n["type"]):
            bad.append(f"{g}:{a}:{v}:{n['type']} not served")
        miss = []
        maven_readable(g, a, v, miss)
        stubs.update((m, f"{g}:{a}:{v}") for m in miss)
        out.append((g, a, v, n["type"]))
    out.sort()
    lines = [f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
             + (f"<type>{t}</type>" if t != "jar" else "") + "<exclusions><exclusion><groupId>*</groupId>"
             "<artifactId>*</artifactId></exclusion></exclusions></dependency>" for g, a, v, t in out]
    if pomfile:
        txt = open(pomfile).read()
        txt = re.sub(r"(<!-- BEGIN resolved -->\n).*?\s*(<!-- END resolved -->)",
                     lambda m: m.group(1) + "\n".join(lines) + "\n    " + m.group(2), txt, flags=re.S)
        open(pomfile, "w").write(txt)
    else:
        print("\n".join(lines))
    for g, a, v, t in out:
        print(f"{g}:{a}:{v}:{t}", file=sys.stderr)
    print(f"{len(out)} artifacts ({sum(t == 'aar' for *_, t in out)} aar)", file=sys.stderr)
    for m, user in stubs.items():  # Gradle never reads these (a newer BOM wins); Maven must, so stub them
        mg, ma, mv, _ = m.split(":")
        f = os.path.join(os.path.dirname(os.path.abspath(pomfile)) if pomfile else ".", "maven-stubs", base(mg, ma, mv) + ".pom")
        os.makedirs(os.path.dirname(f), exist_ok=True)
        open(f, "w").write(f"<project><modelVersion>4.0.0</modelVersion><groupId>{mg}</groupId><artifactId>{ma}"
                           f"</artifactId><version>{mv}</version><packaging>pom</packaging></project>\n")
        print(f"STUB {m} (not served; the POM of {user} imports it) -> {f}", file=sys.stderr)
    for b in bad:
        print("MISSING " + b, file=sys.stderr)
    sys.exit(1 if bad else 0)

if __name__ == "__main__":
    main()
