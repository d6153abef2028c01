#!/usr/bin/env bash
# Build steps that Maven has no plugin for: the app's resources through Debian's aapt
# (R classes for every package whose R the code imports), and the JNI libraries.
set -euo pipefail
out=$1 framework=$2
here=$(cd "$(dirname "$0")/.." && pwd)
cd "$here"
mkdir -p "$out/generated-sources/r" "$out/classes" "$out/native" "$out/aar"
# androidx.test monitor comes as an AAR: Robolectric needs its classes.jar on the class path.
if [ -f "$out/aar/monitor-1.8.0.aar" ] && [ ! -f "$out/aar/monitor-classes.jar" ]; then
  (cd "$out/aar" && unzip -o -q monitor-1.8.0.aar classes.jar && mv classes.jar monitor-classes.jar)
fi
python3 build/pin_resources.py src/main/java src/main/res "$out/res"
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -J "$out/generated-sources/r" -M src/main/AndroidManifest.xml \
  -S "$out/res" "${assets[@]}" -I "$framework" -F "$out/resources.ap_" \
  --extra-packages "$(tr -s ' \n' ':' < build/r-packages | sed 's/^://;s/:$//')"
javac -nowarn -encoding UTF-8 --release 17 -d "$out/classes" $(find "$out/generated-sources/r" -name R.java)
# JNI libraries: src/main/jni/NAME/*.c becomes libNAME.so
jdk=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
for dir in src/main/jni/*/; do
  [ -d "$dir" ] || continue
  name=$(basename "$dir")
  gcc -shared -fPIC -O2 -I"$jdk/include" -I"$jdk/include/linux" -o "$out/native/lib$name.so" "$dir"*.c -lm
done
