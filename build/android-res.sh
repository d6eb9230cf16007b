#!/usr/bin/env bash
# Unpacks the AARs (classes onto the class path, res/ for aapt), then has aapt make R and the resource apk
# that Robolectric reads; aapt is skipped when no resource input changed. Arguments: build directory, framework-res.apk.
set -e
t=$1; mkdir -p $t/aar $t/test-aar $t/classes $t/test-classes $t/generated-sources/r
unpack() { for a in $1/*.aar; do d=$2/$(basename $a .aar); [ -d $d ] && continue; mkdir -p $d; unzip -qo $a -d $d;
  for j in $d/classes.jar $d/libs/*.jar; do [ -f $j ] && unzip -qo $j -d $3 -x 'META-INF/*' 2>/dev/null || true; done; done; }
unpack $t/aars $t/aar $t/classes
[ -d $t/test-aars ] && unpack $t/test-aars $t/test-aar $t/test-classes
stamp=$t/aapt.stamp
if [ -f $stamp ] && [ -z "$(find src/main/res src/main/AndroidManifest.xml src/main/assets -newer $stamp 2>/dev/null | head -1)" ]; then exit 0; fi
pk=$(for j in $t/aar/*/classes.jar; do unzip -p $j 2>/dev/null; done | grep -aoE '[a-z][a-zA-Z0-9_/]*/R\$' | grep -v '^android/R' \
  | sed 's|/R\$$||; s|/|.|g' | sort -u | paste -sd:)
res=""; for d in $(ls -d $t/aar/*/res 2>/dev/null | sort); do res="$res -S $d"; done
assets=""; [ -d src/main/assets ] && assets="-A src/main/assets"
rm -rf $t/generated-sources/r/*
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res $assets \
  -I "$2" --extra-packages $pk -J $t/generated-sources/r -F $t/resources.ap_
touch $stamp
