#!/bin/bash
# Android build glue, run by Maven (exec-maven-plugin, phase generate-sources) from the project root,
# after maven-dependency-plugin copied every AAR of the build (all scopes) to target/aar-files/.
#  1. unpack each AAR to target/aar/<name>/, make its res/ acceptable to aapt1, and put its
#     classes.jar (+ libs/*.jar) into target/classes, which is on every class path Maven builds;
#  2. aapt1: app res + AAR res -> target/aapt/resources.ap_ (binary resources for Robolectric),
#     app R.java and R.txt; tools/lib-r.pl -> one R.java per library package, same values;
#  3. com/android/tools/test_config.properties for Robolectric in target/test-classes.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
for c in aapt unzip perl; do
  command -v $c >/dev/null || { echo "android-prep: no '$c': apt-get install aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f $FW ] || { echo "android-prep: no $FW: apt-get install android-framework-res" >&2; exit 1; }

# AAR classes of the previous run leave target/classes (a changed version must not linger)
if [ -f $T/aar-classes.lst ] && [ -d $T/classes ]; then (cd $T/classes && xargs -d '\n' rm -f < ../aar-classes.lst); fi
rm -rf $T/aar $T/aapt $T/generated-sources/r $T/aar-classes.lst
mkdir -p $T/aar $T/aapt $T/classes $T/generated-sources/r $T/test-classes/com/android/tools

# 1. AARs
RES=(-S src/main/res)          # first -S wins on a name clash: the app overrides libraries
LIBS=()
for f in $T/aar-files/*.aar; do
  d=$T/aar/$(basename "$f" .aar)
  mkdir -p "$d" && unzip -qo "$f" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then
      unzip -qo "$j" -d $T/classes
      unzip -Z1 "$j" | { grep -v '/$' || true; } >> $T/aar-classes.lst
    fi
  done
  if [ -d "$d/res" ]; then perl tools/fix-aar-res.pl "$d/res"; RES+=(-S "$d/res"); fi
  if [ -d "$d/assets" ]; then mkdir -p $T/aapt/assets; cp -r "$d/assets/." $T/aapt/assets/; fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -s "$d/R.txt" ]; then LIBS+=("$pkg=$d/R.txt"); fi
done
if [ -d src/main/assets ]; then mkdir -p $T/aapt/assets; cp -r src/main/assets/. $T/aapt/assets/; fi
ASSETS=()
if [ -d $T/aapt/assets ]; then ASSETS=(-A $T/aapt/assets); fi

# 2. aapt1. framework-ext.apk adds the public framework resources of API 30-35 (ids from
# android-all 15) that API 29's framework-res.apk lacks, e.g. android:attr/lStar.
[ -s $T/framework-ext/res/values/public.xml ] || bash tools/gen-framework-ext.sh
aapt package -f -x -M $T/framework-ext/AndroidManifest.xml -S $T/framework-ext/res \
     -F $T/aapt/framework-ext.apk
NOISE='ResourceType W|resource #01010647'   # lookups that fall through to framework-ext.apk
if ! aapt package -f -m --auto-add-overlay \
     -M src/main/AndroidManifest.xml "${RES[@]}" "${ASSETS[@]}" \
     -I $FW -I $T/aapt/framework-ext.apk \
     -J $T/generated-sources/r --output-text-symbols $T/aapt \
     -F $T/aapt/resources.ap_ 2> $T/aapt/aapt.log; then
  grep -v -E "$NOISE" $T/aapt/aapt.log >&2; exit 1
fi
grep -v -E "$NOISE" $T/aapt/aapt.log >&2 || true
# R classes of the packages in stubs/ (maker libraries, album module): the symbols listed in stubs/r/<package>.txt
for r in stubs/r/*.txt; do LIBS+=("$(basename "$r" .txt)=$r"); done
perl tools/lib-r.pl $T/aapt/R.txt $T/generated-sources/r "${LIBS[@]}"

# 3. Robolectric reads this from the test class path (binary resources: apk + manifest).
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/aapt/resources.ap_
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
P
rm -rf $T/aar-files   # consumed: the next build copies the AARs of its own dependency list
echo "android-prep: $(ls $T/aar | wc -l) AARs, resources.ap_ $(stat -c %s $T/aapt/resources.ap_) bytes"
