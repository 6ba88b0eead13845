#!/bin/bash
# Unpack the AARs that maven-dependency-plugin copied, merge their classes into this module's target/classes,
# compile app + AAR resources with Debian's aapt (aapt1) into the app's R.java and target/app.ap_,
# and write an R.java for each AAR package holding the ids its R.txt names.
# usage: android-prep.sh <target dir> <AndroidManifest.xml> <app res dir>
set -euo pipefail
T=$1 MANIFEST=$2 APPRES=$3
FW=/usr/share/android-framework-res/framework-res.apk GEN=$T/generated-sources/r
S=() RTXT=()
mkdir -p "$T/classes"
for aar in "$T"/aar-files/main/*.aar; do
  name=$(basename "$aar" .aar); d=$T/aar/$name
  rm -rf "$d"; mkdir -p "$d/classes"
  unzip -qo "$aar" classes.jar 'libs/*' 'res/*' AndroidManifest.xml R.txt -d "$d" || [ $? -eq 11 ]  # 11: a name is absent
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$d/classes"; done
  # kotlinc reads every META-INF/*.kotlin_module: give each library's a unique name before merging
  for km in "$d"/classes/META-INF/*.kotlin_module; do [ -f "$km" ] && mv "$km" "${km%/*}/${name}__${km##*/}"; done
  rm -f "$d"/classes/META-INF/MANIFEST.MF "$d"/classes/module-info.class
  cp -r "$d/classes/." "$T/classes/"
  if [ -d "$d/res" ]; then  # aapt1 lacks aapt2's <id/> shorthand and rejects a format on android: attrs
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -E -i \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
    S+=(-S "$d/res")
  fi
  [ -s "$d/R.txt" ] && RTXT+=("$d")
done
# declare every id the AARs' R.txt name (aapt1 does not see @+id made in overlay layouts)
mkdir -p "$T/aar-ids/values"
{ echo '<resources>'; cat "$T"/aar/*/R.txt | awk '$2=="id"{print "<item type=\"id\" name=\""$3"\"/>"}' | sort -u
  echo '</resources>'; } > "$T/aar-ids/values/ids.xml"
rm -rf "$GEN"; mkdir -p "$GEN" "$T/r-txt"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$MANIFEST" -S "$APPRES" -S "$T/aar-ids" "${S[@]}" \
  -I "$FW" -J "$GEN" --output-text-symbols "$T/r-txt" -F "$T/app.ap_"
# one R class per AAR package: the lines of the app's R.txt that the AAR's own R.txt names
for d in "${RTXT[@]}"; do
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  mkdir -p "$GEN/${pkg//.//}"; cat "$d/R.txt" >> "$GEN/${pkg//.//}/R.keys"
done
find "$GEN" -name R.keys | while read -r k; do
  pkg=$(dirname "${k#$GEN/}" | tr / .)
  if [ ! -f "${k%.keys}.java" ]; then  # skip the app's own package: aapt wrote it
    awk -v pkg="$pkg" 'BEGIN { print "package " pkg ";\npublic final class R {" }
      FNR==NR { want[$2" "$3]=1; next }
      ($2" "$3) in want { if ($2!=t) { if (t!="") print "  }"; t=$2; print "  public static final class " t " {" }
        v=$0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); print "    public static final " $1 " " $3 " = " v ";" }
      END { if (t!="") print "  }"; print "}" }' "$k" "$T/r-txt/R.txt" > "${k%.keys}.java"
  fi
  rm "$k"
done
echo "android-prep: $(( ${#S[@]} / 2 )) AAR res dirs, $(find "$GEN" -name R.java | wc -l) R classes, $T/app.ap_"
