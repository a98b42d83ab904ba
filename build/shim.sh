#!/bin/bash
# Builds a small link-time-only apk (package "android", id 0x01) that declares the public android
# resources of API 30-35 that Debian's framework-res.apk (API 29) lacks, with their real ids read by
# javap -constants from the android-all 35 jar. aapt2 gets it as a second -I so that newer AndroidX /
# Material resources (android:attr/lStar, ...) link. Usage: shim.sh OUT_APK
set -e
OUT="$1"; W=$(mktemp -d)
FW=/usr/share/android-framework-res/framework-res.apk
JAR=$(ls ~/.m2/repository/org/robolectric/android-all/15-robolectric-14663667-2/android-all-15-robolectric-14663667-2.jar)
aapt2 dump resources "$FW" | awk '/^ +resource 0x01/ {print $3}' | sort -u > "$W/have.txt"
mkdir -p "$W/res/values"
for t in attr style color dimen string drawable id integer bool array anim interpolator layout fraction; do
  javap -cp "$JAR" -constants "android.R\$$t" 2>/dev/null | sed -n "s/.*public static final int \([A-Za-z0-9_]*\) = \(-\?[0-9]*\);/$t \1 \2/p"
done > "$W/all.txt"
python3 - "$W" <<'PY'
import sys
w=sys.argv[1]; have=set(open(w+'/have.txt').read().split())
pub=[];defs=[]
for line in open(w+'/all.txt'):
    t,n,i=line.split(); i=int(i)&0xffffffff
    name=n
    if t=='style': name=n.replace('_','.')
    if f"{t}/{name}" in have or f"{t}/{n}" in have: continue
    if t=='style':
        # android.R.style constants use '_' for '.'
        pass
    pub.append(f'<public type="{t}" name="{name}" id="0x{i:08x}"/>')
    d={'attr':f'<attr name="{name}"/>','style':f'<style name="{name}"/>','color':f'<color name="{name}">#00000000</color>',
       'dimen':f'<dimen name="{name}">0dp</dimen>','string':f'<string name="{name}"></string>','drawable':f'<drawable name="{name}">#00000000</drawable>',
       'id':f'<item type="id" name="{name}"/>','integer':f'<integer name="{name}">0</integer>','bool':f'<bool name="{name}">false</bool>',
       'array':f'<array name="{name}"/>','fraction':f'<item type="fraction" name="{name}">0%</item>'}.get(t)
    if d is None: pub.pop(); continue
    defs.append(d)
open(w+'/res/values/shim.xml','w').write('<resources>\n'+'\n'.join(defs)+'\n'+'\n'.join(pub)+'\n</resources>\n')
print(len(defs),'shim resources',file=sys.stderr)
PY
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$W/AndroidManifest.xml"
aapt2 compile --dir "$W/res" -o "$W/shim.zip"
aapt2 link -x --manifest "$W/AndroidManifest.xml" -o "$OUT" "$W/shim.zip"
rm -rf "$W"
