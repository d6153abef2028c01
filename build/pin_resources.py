#!/usr/bin/env python3
"""Copies src/main/res to OUT/res and pins every resource it defines to the value
that the first commit's R tables give it (values/public_pinned.xml), so that the
code's names and numeric literals reach the same resource.
Usage: pin_resources.py SRC_JAVA SRC_RES OUT_RES"""
import os, re, shutil, sys
from xml.etree import ElementTree as ET

src_java, src_res, out_res = sys.argv[1:4]
TYPES = {"anim", "array", "attr", "color", "dimen", "drawable", "id", "layout", "raw",
         "string", "style", "xml", "integer", "bool", "menu", "interpolator", "animator"}
FIELD = re.compile(r"public\s+(?:static\s+final|final\s+static)\s+int\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;")
CLASS = re.compile(r"class\s+(R(?:\$\w+)?|\w+)\s*\{")

# name -> value from every R table of the tree (they agree wherever they share a name)
pins = {}
for root, _, files in os.walk(src_java):
    for f in files:
        m = re.fullmatch(r"R(?:\$(\w+))?(?:\.\d+)?\.java", f)
        if not m:
            continue
        text = open(os.path.join(root, f), encoding="utf-8", errors="replace").read()
        cls = m.group(1)
        # walk the file: a nested "class x {" sets the type until the next class
        pos, current = 0, cls
        for tok in re.finditer(r"class\s+([\w$]+)\s*\{|" + FIELD.pattern, text):
            if tok.group(1):
                name = tok.group(1)
                current = name.split("$")[-1] if name.startswith("R") and "$" in name else (cls if name == "R" else name)
                continue
            typ = current
            if typ not in TYPES:
                continue
            field, value = tok.group(2), tok.group(3)
            value = int(value, 16) if value.startswith("0x") else int(value)
            if (value >> 24) != 0x7f:
                continue
            pins.setdefault((typ, field), value)

# what the resource folder defines
defined, plus_ids, own_public = {}, set(), set()
ID_REF = re.compile(r"@\+id/(\w+)")
for d in sorted(os.listdir(src_res)) if os.path.isdir(src_res) else []:
    base = d.split("-")[0]
    folder = os.path.join(src_res, d)
    for f in sorted(os.listdir(folder)):
        path = os.path.join(folder, f)
        if f.endswith(".xml"):
            text = open(path, encoding="utf-8").read()
            plus_ids.update(ID_REF.findall(text))
        if base != "values":
            defined[(base, f.split(".")[0])] = f.split(".")[0]
            continue
        for el in ET.parse(path).getroot():
            tag, name = el.tag, el.get("name")
            if not name:
                continue
            if tag == "public":
                own_public.add((el.get("type"), name.replace(".", "_")))
                continue
            typ = {"string-array": "array", "integer-array": "array", "item": el.get("type"),
                   "declare-styleable": None}.get(tag, tag)
            if tag == "declare-styleable":
                for a in el.findall("attr"):
                    if a.get("format") or len(a):
                        defined[("attr", a.get("name"))] = a.get("name")
                continue
            if typ:
                defined[(typ, name.replace(".", "_"))] = name

if os.path.exists(out_res):
    shutil.rmtree(out_res)
shutil.copytree(src_res, out_res) if os.path.isdir(src_res) else os.makedirs(out_res)
os.makedirs(os.path.join(out_res, "values"), exist_ok=True)
lines = ['<?xml version="1.0" encoding="utf-8"?>', "<resources>"]
for (typ, field), value in sorted(pins.items(), key=lambda kv: kv[1]):
    if (typ, field) in own_public:
        continue
    if (typ, field) in defined:
        lines.append('  <public type="%s" name="%s" id="0x%08x"/>' % (typ, defined[(typ, field)], value))
    elif typ == "id" and field in plus_ids:
        lines.append('  <item type="id" name="%s"/>' % field)
        lines.append('  <public type="id" name="%s" id="0x%08x"/>' % (field, value))
lines.append("</resources>")
open(os.path.join(out_res, "values", "public_pinned.xml"), "w", encoding="utf-8").write("\n".join(lines) + "\n")
