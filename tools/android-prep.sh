#!/bin/bash
# Run by Maven (phase initialize, before kotlinc/javac): android-prep.sh APP_PACKAGE CLASSPATH AAR_FILE...
# Output: each AAR's classes in target/classes; R classes for the app and for every AAR package that
# has resources; target/r/resources.ap_ and test_config.properties for Robolectric.
set -eu
cd "$(dirname "$0")/.."
PKG=$1 CP=$2; shift 2                      # the app's package (= android_custom_package), compile classpath
T=$PWD/target R=$PWD/target/r FW=/usr/share/android-framework-res/framework-res.apk
CFG=$T/test-classes/com/android/tools/test_config.properties
# skip when nothing changed since the last run (AAR list, this script, app res and manifest)
sum=$({ printf '%s\n' "$@"; cat "$0"; find src/main/res src/main/AndroidManifest.xml -type f -exec md5sum {} + | sort; } | md5sum)
if [ -f "$CFG" ] && [ "$(cat "$R/inputs.md5" 2>/dev/null)" = "$sum" ]; then exit 0; fi
rm -rf "$R" "$T/classes"; mkdir -p "$R/aar" "$R/flat" "$R/java" "$T/classes" "$(dirname "$CFG")"
i=0; overlays=(); assets=(); pkgs=()
for aar in $(printf '%s\n' "$@" | sort); do
  d=$R/aar/$((i += 1)); mkdir -p "$d"
  unzip -qo "$aar" 'classes.jar' 'libs/*.jar' 'res/*' 'assets/*' AndroidManifest.xml R.txt -d "$d" 2>/dev/null || true
  for j in "$d"/classes.jar "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -qo "$j" -d "$T/classes"; fi; done
  if [ -d "$d/assets" ]; then assets+=(-A "$d/assets"); fi
  pkgs+=($(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2))
  if [ ! -d "$d/res" ]; then continue; fi
  # aapt2 here knows API 29: drop -v30+ resource dirs, give android:lStar (API 31) a local stand-in
  # (keeps R.styleable.ColorStateListItem_android_lStar) and inline <macro>s (AAPT2 7.x feature, material >= 1.7)
  rm -rf "$d"/res/*-v3[0-9]*
  grep -rlZ --include='*.xml' -e 'android:lStar' -e 'macro' "$d/res" | xargs -0r perl -0pi -e '
    BEGIN { %m = map { local $/; open my $f, "<", $_; <$f> =~ /<macro name="([^"]+)">([^<]*)<\/macro>/g } glob "'"$d"'/res/values/*.xml" }
    s/<attr name="android:lStar"\s*\/>/<attr name="android_lStar" format="float"\/>/g; s/\s+android:lStar="[^"]*"//g;
    s/\s*<macro name="[^"]+">[^<]*<\/macro>//g; 1 while s/\@macro\/([\w.]+)/$m{$1}/g'
  aapt2 compile --dir "$d/res" -o "$R/flat/$i.zip"
  overlays+=(-R "$R/flat/$i.zip")
done
aapt2 compile --dir src/main/res -o "$R/flat/app.zip"
# AGP 8 manifests have no package= (it is the Gradle namespace): aapt2 and Robolectric need one
perl -0pe 's/<manifest\b(?![^>]*\bpackage=)/<manifest package="'"$PKG"'"/' src/main/AndroidManifest.xml > "$R/AndroidManifest.xml"
if [ -d src/main/assets ]; then assets+=(-A src/main/assets); fi
# overlays: the last one wins, so the app's own resources go last
aapt2 link -o "$R/resources.ap_" -I "$FW" --manifest "$R/AndroidManifest.xml" --auto-add-overlay \
  "${overlays[@]}" -R "$R/flat/app.zip" "${assets[@]}" --java "$R/java" --custom-package "$PKG"
# one full R for the app; every library package gets an R whose inner classes extend the app's
# (the JVM resolves a field through superclasses), instead of ~90 copies of a 3 MB R.java
APP_R=$R/java/${PKG//.//}/R.java
sed -i 's/public static final class/public static class/' "$APP_R"
types=$(sed -n 's/^ *public static class \([a-z_]*\) {.*/\1/p' "$APP_R")
for p in $(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx "$PKG"); do
  mkdir -p "$R/java/${p//.//}"
  { echo "package $p; public final class R {"
    for t in $types; do echo "  public static final class $t extends $PKG.R.$t {}"; done; echo "}"; } > "$R/java/${p//.//}/R.java"
done
javac -nowarn -encoding UTF-8 -cp "$CP" -d "$T/classes" $(find "$R/java" -name '*.java')
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$R/AndroidManifest.xml" "$R/resources.ap_" "$PKG" > "$CFG"
echo "$sum" > "$R/inputs.md5"
