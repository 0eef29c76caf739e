#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into $1/aar (their classes onto the class paths) and makes R
# and the resources APK that Robolectric loads with Debian's aapt, linked against $2.
set -e
T=$1
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
for kind in main test; do
  dest=$T/classes; [ $kind = test ] && dest=$T/test-classes
  for a in $T/aar/$kind/*.aar; do
    d=${a%.aar}; rm -rf $d; unzip -qo $a -d $d
    if [ -f $d/classes.jar ]; then unzip -qo $d/classes.jar -d $dest -x 'META-INF/*'; fi
  done
done
res=''; pkgs=''
for d in $T/aar/main/*/; do
  if [ -d $d/res ]; then res="$res -S $d/res"; fi
  if [ -s $d/R.txt ]; then pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"; fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res -A src/main/assets \
  -I $2 -J $T/generated-sources/r --extra-packages ${pkgs#:} -F $T/resources.apk
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=ixronix.gallerylock\n' \
  $PWD/src/main/AndroidManifest.xml $T/resources.apk > $T/test-classes/com/android/tools/test_config.properties
