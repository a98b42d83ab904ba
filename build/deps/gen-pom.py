#!/usr/bin/env python3
"""Writes build/deps/pom.xml from the flat list that resolve.py prints (g:a:v:type per line)."""
import sys
rows=[l.strip().split(':') for l in open(sys.argv[1]) if l.strip() and not l.endswith(':pom\n')]
deps='\n'.join(f"""    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>{t}</type>
      <exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"""
    for g,a,v,t in rows if t!='pom')
print(open(sys.argv[2]).read().replace('<!--DEPS-->',deps))
