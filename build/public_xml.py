#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml and values/ids.xml from the hand-written R.java, so
that aapt v1 gives every resource under src/main/res, and every library resource that R names,
the id that R names. Run it after a build (which unpacks the libraries) whenever resources are
added or removed: python3 build/public_xml.py"""
import os
import re

ROOT = os.path.join(os.path.dirname(os.path.abspath(__file__)), "..")
R_JAVA = os.path.join(ROOT, "src/main/java/com/ixtevan/edu/R.java")
RES = os.path.join(ROOT, "src/main/res")
# Types that only the libraries have, or that can't sit at R's id (anim at 0x01: aapt v1 wants
# attr first), are pinned to free type ids.
LIBRARY_TYPES = {"bool": 0x04, "integer": 0x0a, "interpolator": 0x0b, "plurals": 0x10,
                 "anim": 0x15, "animator": 0x16}
VALUE_TAGS = {"string": "string", "color": "color", "dimen": "dimen", "style": "style",
              "attr": "attr", "bool": "bool", "integer": "integer", "drawable": "drawable",
              "string-array": "array", "integer-array": "array", "array": "array"}


def r_ids():
    ids, kind = {}, None
    for line in open(R_JAVA, encoding="utf-8"):
        m = re.match(r"\s*public static final class (\w+)", line)
        if m:
            kind = m.group(1)
            continue
        m = re.match(r"\s*public (?:static final|final static) int\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)", line)
        if m and kind not in ("styleable", "anim"):
            ids.setdefault(kind, {})[m.group(1)] = int(m.group(2), 0)
    return ids


def defined(res):
    found = set()
    for folder in sorted(os.listdir(res)):
        kind = folder.split("-")[0]
        path = os.path.join(res, folder)
        for name in sorted(os.listdir(path)):
            if kind != "values":
                found.add((kind, name.split(".")[0]))
                continue
            if name in ("public.xml", "ids.xml"):
                continue
            text = open(os.path.join(path, name), encoding="utf-8").read()
            for tag, attrs in re.findall(r"<([\w-]+)(\s[^>]*)?>", text):
                m = re.search(r'\bname="([^"]+)"', attrs or "")
                if not m or m.group(1).startswith("android:"):
                    continue
                t = re.search(r'\btype="(\w+)"', attrs or "")
                value_kind = t.group(1) if tag == "item" and t else VALUE_TAGS.get(tag)
                if value_kind:
                    found.add((value_kind, m.group(1).replace(".", "_")))
    return found


def main():
    ids = r_ids()
    found = defined(RES)
    # Resources of the libraries that R names too (unpacked by a build into target/aar).
    aars = os.path.join(ROOT, "target/aar")
    for aar in sorted(os.listdir(aars)) if os.path.isdir(aars) else []:
        if os.path.isdir(os.path.join(aars, aar, "res")):
            found |= defined(os.path.join(aars, aar, "res"))
    with open(os.path.join(RES, "values/ids.xml"), "w", encoding="utf-8") as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for name in sorted(ids["id"]):
            f.write('    <item type="id" name="%s" />\n' % name)
        f.write("</resources>\n")
    found |= {("id", name) for name in ids["id"]}
    names = {}
    for folder in os.listdir(RES):
        for name in os.listdir(os.path.join(RES, folder)):
            if folder.startswith("values") and name not in ("public.xml", "ids.xml"):
                text = open(os.path.join(RES, folder, name), encoding="utf-8").read()
                for n in re.findall(r'<style\s+name="([^"]+)"', text):
                    names[("style", n.replace(".", "_"))] = n
    lines = []
    for kind in sorted(ids):
        pinned = [(v, n) for n, v in ids[kind].items() if (kind, n) in found]
        for value, name in sorted(pinned):
            lines.append('    <public type="%s" name="%s" id="0x%08x" />'
                         % (kind, names.get((kind, name), name), value))
        if not pinned:
            type_id = next(iter(ids[kind].values())) >> 16
            lines.append('    <public-padding type="%s" name="pin_%s_" start="0x%08x" end="0x%08x" />'
                         % (kind, kind, type_id << 16, type_id << 16))
    for kind, type_id in sorted(LIBRARY_TYPES.items()):
        start = (0x7f00 | type_id) << 16
        lines.append('    <public-padding type="%s" name="pin_%s_" start="0x%08x" end="0x%08x" />'
                     % (kind, kind, start, start))
    with open(os.path.join(RES, "values/public.xml"), "w", encoding="utf-8") as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        f.write("\n".join(lines) + "\n</resources>\n")


main()
