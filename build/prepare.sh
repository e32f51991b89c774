#!/bin/sh
# Runs in generate-sources: unpacks the AARs that Maven copied to target/aar, jetifies those built
# against the old support library, puts their classes into target/classes, and has aapt build the
# resource table, R for the app and each library package, and Robolectric's test_config.properties.
set -e
T=$PWD/target; S=""; X=""
mkdir -p $T/classes $T/jetifier
[ -n "$(ls $T/jetifier)" ] || mvn -q -f build/jetifier-pom.xml dependency:copy-dependencies -DoutputDirectory=$T/jetifier
JCP=$(ls $T/jetifier/*.jar | tr '\n' ':')
for a in $T/aar/*.aar; do
  n=$(basename $a .aar); d=$T/aars/$n; rm -rf $d; mkdir -p $d
  case $n in refresh-*) java -cp "$JCP" build/Jetify.java $a $T/jetified.aar; a=$T/jetified.aar;; esac
  (cd $d && jar xf $a)
  [ -f $d/classes.jar ] && (cd $T/classes && jar xf $d/classes.jar)
  case $n in material-*) continue;; esac   # its classes only: Debian's aapt can't read its resources
  [ -d $d/res ] && [ -n "$(ls $d/res)" ] || continue
  grep -rlE '<id name=' $d/res | xargs -r sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g'
  S="$S -S $d/res"; X="$X:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"
done
mkdir -p $T/generated-sources/r $T/generated-test-resources/com/android/tools
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets $S \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/app.ap_ --extra-packages ${X#:}
rm -f $T/generated-sources/r/com/telrelix/accompany/Manifest.java   # the app keeps its own Manifest.java
cat > $T/generated-test-resources/com/android/tools/test_config.properties <<P
android_resource_apk=$T/app.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.telrelix.accompany
P
