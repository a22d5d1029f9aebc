#!/bin/bash
# usage: gen-r.sh <project root> <unpacked aar dir> <target dir>
# With Debian aapt 1: writes anime.free.hd.R and one R per library package, compiles them into <target>/r.jar,
# writes the resource apk Robolectric loads (<target>/res.apk) and its test_config.properties.
set -e
B=$1; A=$2; T=$3
rm -rf $T/libres $T/r-src $T/r-classes; mkdir -p $T/libres $T/r-src $T/r-classes $T/test-config/com/android/tools
PKGS=""; ARGS=""
for d in $A/*/; do n=$(basename $d)
  case $n in monitor-*) continue;; esac
  if [ -d $d/res ] && [ -n "$(ls $d/res)" ]; then cp -r $d/res $T/libres/$n; ARGS="$ARGS -S $T/libres/$n"; PKGS="$PKGS:$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | head -1 | cut -d'"' -f2)"; fi
done
python3 $(dirname $0)/fixres.py $T/libres
ASSETS=""; [ -d $B/src/main/assets ] && ASSETS="-A $B/src/main/assets"
aapt package -f -m -J $T/r-src -M $B/src/main/AndroidManifest.xml -S $B/src/main/res $ARGS $ASSETS -F $T/res.apk.tmp \
  --auto-add-overlay --extra-packages "${PKGS#:}" -I /usr/share/android-framework-res/framework-res.apk
mv $T/res.apk.tmp $T/res.apk
python3 $(dirname $0)/fixr.py $T/r-src
find $T/r-src -name R.java > $T/r-files.txt
javac -nowarn -J-Xmx4g -d $T/r-classes @$T/r-files.txt
(cd $T/r-classes && jar cf $T/r.jar.tmp . && mv $T/r.jar.tmp $T/r.jar)
cat > $T/test-config/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/res.apk
android_custom_package=anime.free.hd
PROPS
