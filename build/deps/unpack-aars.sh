#!/bin/bash
# Unzips each AAR (target/aars/*.aar) to target/aar/<name>/ and its classes.jar and libs/*.jar into
# target/classes, so that the app module gets them on its class path through this module.
set -e
T="$1"; mkdir -p "$T/aar" "$T/classes"
for f in "$T"/aars/*.aar; do
  n=$(basename "$f" .aar); d="$T/aar/$n"
  [ -f "$d/.done" ] && [ "$d/.done" -nt "$f" ] && continue
  rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$T/classes" || true; done
  touch "$d/.done"
done
