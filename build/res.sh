#!/bin/bash
# Run by Maven (generate-sources): unzips the AARs that Maven copied to target/aar, puts their classes on the
# class path (target/classes), patches their res for aapt v1, and runs Debian's aapt to make R for the app and
# every library package (target/generated-sources/r) and the resources apk that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
dirs=(src/main/res) pkgs=
for aar in $T/aar/*.aar; do
    d=${aar%.aar}
    if [ ! -d "$d" ]; then
        unzip -q "$aar" -d "$d"
        # aapt v1 rejects <id name=..>, and a format on an android: attr in a declare-styleable
        find "$d" -path '*/res/values*' -name '*.xml' -exec perl -0pi -e 's/<id name=/<item type="id" name=/g;
            s{(<attr\b[^>]*?)\s+format="[^"]*"([^>]*?name="android:)}{$1$2}g;
            s{(<attr\b[^>]*?name="android:[^>]*?)\s+format="[^"]*"}{$1}g' {} +
        for jar in "$d"/classes.jar "$d"/libs/*.jar; do
            if [ -f "$jar" ]; then unzip -q -n "$jar" -d $T/classes; fi
        done
    fi
    # the old support library (for swipy's ViewCompat calls) redefines androidx core's attrs in other formats
    if [ -d "$d/res" ] && [[ $d != */support-compat-* ]]; then dirs+=("$d/res"); fi
    pkgs+=:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)
done

if [ -f $T/resources.ap_ ] && [ -f $T/generated-sources/r/com/obmetia/iov/zyc/R.java ] && [ -z "$(find src/main/res \
        src/main/AndroidManifest.xml src/main/assets $T/aar build/res.sh -newer $T/resources.ap_ 2>/dev/null)" ]; then
    echo "aapt: target/resources.ap_ is up to date"; exit 0
fi

# a layout may name @id/x before the @+id/x that declares it: declare every @+id up front
mkdir -p $T/ids/values
{ echo '<resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_]+' "${dirs[@]}" | sort -u | sed 's|@+id/\(.*\)|<item type="id" name="\1"/>|'
  echo '</resources>'; } > $T/ids/values/ids.xml

args=(-M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk)
if [ -d src/main/assets ]; then args+=(-A src/main/assets); fi
for d in "${dirs[@]}"; do args+=(-S "$d"); done
rm -rf $T/generated-sources/r $T/resources.ap_ && mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors "${args[@]}" -S $T/ids \
    -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages ${pkgs#:}
