#!/usr/bin/env python3
"""Flat dependency closure resolver: highest version wins. Prints g:a:v:type lines."""
import sys, os, re, subprocess, xml.etree.ElementTree as ET, functools
REPO='https://repo.maven.apache.org/maven2'
CACHE='/tmp/pomcache'; os.makedirs(CACHE, exist_ok=True)
def fetch(g,a,v,ext='pom'):
    p=f"{CACHE}/{g}_{a}_{v}.{ext}"
    if not os.path.exists(p):
        url=f"{REPO}/{g.replace('.','/')}/{a}/{v}/{a}-{v}.{ext}"
        r=subprocess.run(['curl','-sf','-o',p+'.tmp',url])
        if r.returncode!=0: return None
        os.rename(p+'.tmp',p)
    return open(p,'rb').read()
def exists(g,a,v,ext):
    url=f"{REPO}/{g.replace('.','/')}/{a}/{v}/{a}-{v}.{ext}"
    return subprocess.run(['curl','-sfI','-o','/dev/null',url]).returncode==0
NS='{http://maven.apache.org/POM/4.0.0}'
def t(e,name):
    x=e.find(NS+name)
    if x is None: x=e.find(name)
    return x.text.strip() if x is not None and x.text else None
@functools.lru_cache(None)
def pom(g,a,v):
    data=fetch(g,a,v)
    if data is None: return None
    data=re.sub(rb'xmlns="[^"]*"',b'xmlns="http://maven.apache.org/POM/4.0.0"',data,count=1)
    root=ET.fromstring(data)
    props={}
    par=root.find(NS+'parent')
    parent=None; mgmt={}
    if par is not None:
        pg,pa,pv=t(par,'groupId'),t(par,'artifactId'),t(par,'version')
        parent=pom(pg,pa,pv)
        if parent: props.update(parent['props']); mgmt.update(parent['mgmt'])
    pe=root.find(NS+'properties')
    if pe is not None:
        for c in pe: props[c.tag.replace(NS,'')]=(c.text or '').strip()
    props['project.version']=v; props['project.groupId']=g; props['version']=v
    def sub(s):
        if s is None: return s
        for _ in range(5):
            s=re.sub(r'\$\{([^}]+)\}',lambda m:props.get(m.group(1),m.group(0)),s)
        return s
    dm=root.find(NS+'dependencyManagement')
    if dm is not None:
        for d in dm.iter(NS+'dependency'):
            dg,da,dv=sub(t(d,'groupId')),sub(t(d,'artifactId')),sub(t(d,'version'))
            if t(d,'scope')=='import' and dv:
                b=pom(dg,da,re.sub(r'[\[\]()]','',dv).split(',')[0])
                if b: mgmt.update(b['mgmt'])
            elif dv: mgmt[(dg,da)]=dv
    deps=[]
    de=root.find(NS+'dependencies')
    if de is not None:
        for d in de.findall(NS+'dependency'):
            sc=t(d,'scope') or 'compile'
            if sc not in ('compile','runtime') or t(d,'optional')=='true': continue
            dg,da,dv=sub(t(d,'groupId')),sub(t(d,'artifactId')),sub(t(d,'version'))
            if not dv: dv=mgmt.get((dg,da))
            if not dv: print('#noversion',g,a,v,dg,da,file=sys.stderr); continue
            dv=re.sub(r'[\[\]()]','',sub(dv)).split(',')[0].strip()
            deps.append((dg,da,dv,t(d,'type') or None))
    return {'props':props,'mgmt':mgmt,'deps':deps,'packaging':t(root,'packaging') or 'jar'}
def vkey(v):
    return [ (0,int(x)) if x.isdigit() else (-1,x) for x in re.split(r'[.\-]',v)]
def main():
    roots=[l.split('#')[0].strip() for l in open(sys.argv[1]) if l.split('#')[0].strip()]
    pinned={}
    for r in roots:
        g,a,v=r.split(':')[:3]; pinned[(g,a)]=v
    best={}
    skip=set(x.strip() for x in open(sys.argv[2])) if len(sys.argv)>2 else set()
    queue=[tuple(r.split(':')[:3]) for r in roots]
    while queue:
        g,a,v=queue.pop()
        if f"{g}:{a}" in skip: continue
        if (g,a) in pinned: v=pinned[(g,a)]
        cur=best.get((g,a))
        if cur and vkey(cur)>=vkey(v): continue
        p=pom(g,a,v)
        if p is None: print('#missing',g,a,v,file=sys.stderr); continue
        best[(g,a)]=v
        for dg,da,dv,_ in p['deps']: queue.append((dg,da,dv))
    for (g,a),v in sorted(best.items()):
        p=pom(g,a,v); pk=p['packaging']
        if pk=='pom':
            typ='pom'
        elif pk=='aar' or (pk not in('jar','bundle') and exists(g,a,v,'aar')): typ='aar'
        elif exists(g,a,v,'jar'): typ='jar'
        elif exists(g,a,v,'aar'): typ='aar'
        else: typ='pom'
        print(f"{g}:{a}:{v}:{typ}")
main()
