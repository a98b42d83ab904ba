#!/usr/bin/env python3
"""Recomputes build/excluded.txt: starts from its hand-written lines (those without '(auto)'), compiles,
leaves out each file with a compiler error (reason: its first error), and repeats until the build is
green. Usage: python3 build/fixpoint.py [max_rounds]"""
import re, subprocess, sys, os
ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
EXC = os.path.join(ROOT, 'build/excluded.txt')
SRC = os.path.join(ROOT, 'src/main/java')
def users(new, auto):
    """Files that mention a top-level class declared in one of the files in new (word match)."""
    names = {}
    for p in new:
        try: text = open(os.path.join(SRC, p), encoding='utf-8', errors='replace').read()
        except OSError: continue
        for n in re.findall(r'^(?:public |internal |private |abstract |open |data |sealed |final |enum |annotation )*(?:class|interface|object) ([A-Z]\w+)', text, re.M):
            names.setdefault(n, p)
    if not names: return {}
    pat = re.compile(r'\b(' + '|'.join(map(re.escape, names)) + r')\b')
    out = {}
    for d, _, fs in os.walk(SRC):
        for f in fs:
            q = os.path.relpath(os.path.join(d, f), SRC)
            if q in auto or q in new or not f.endswith(('.kt', '.java')): continue
            m = pat.search(open(os.path.join(d, f), encoding='utf-8', errors='replace').read())
            if m: out[q] = f"uses {m.group(1)} of {names[m.group(1)]}, which is left out"
    return out
def main():
    rounds = int(sys.argv[1]) if len(sys.argv) > 1 else 30
    keep = [l for l in open(EXC).read().splitlines() if '(auto)' not in l]
    auto = {}
    for r in range(rounds):
        open(EXC, 'w').write('\n'.join(keep + [f"{p}   # (auto) {m}" for p, m in sorted(auto.items())]) + '\n')
        out = subprocess.run(['mvn', '-B', '-q', '-o', 'compile'], cwd=ROOT, capture_output=True, text=True).stdout
        open(os.path.join(ROOT, 'target', f'fixpoint-round{r}.log'), 'w').write(out)
        errs = re.findall(r'^\[ERROR\] (?:file://)?\S*?/target/src-filtered/(\S+?\.(?:kt|java)):\[?\d+[:,]\d+\]? (.*)$', out, re.M)
        if not errs:
            other = [l for l in out.splitlines() if l.startswith('[ERROR]')][:20]
            print(f'round {r}: green' if not other else 'round %d: errors outside src/main/java:\n%s' % (r, '\n'.join(other)))
            return 0 if not other else 1
        new = {}
        for p, m in errs: new.setdefault(p, m.strip()[:110])
        print(f'round {r}: {len(new)} files with errors', flush=True)
        auto.update(new)
        if r < 3:  # speed-up: also leave out files that name a class declared in a file just left out
            for p, why in users(new, auto).items(): auto.setdefault(p, why)
    return 1
sys.exit(main())
