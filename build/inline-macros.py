#!/usr/bin/env python3
"""Replaces each @macro/NAME reference in a res/ tree by the macro's text and drops the <macro>
definitions, since the API 29 aapt2 here has no macro resource type."""
import os, re, sys
root = sys.argv[1]; macros = {}; files = []
for d, _, fs in os.walk(root):
    files += [os.path.join(d, f) for f in fs if f.endswith('.xml')]
for f in files:
    for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding='utf-8').read()):
        macros[m.group(1)] = m.group(2).strip()
def resolve(v, depth=0):
    m = re.fullmatch(r'@macro/(\S+)', v)
    return resolve(macros[m.group(1)], depth + 1) if m and depth < 10 else v
for f in files:
    s = open(f, encoding='utf-8').read(); n = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', s)
    n = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: resolve('@macro/' + m.group(1)), n)
    if n != s: open(f, 'w', encoding='utf-8').write(n)
