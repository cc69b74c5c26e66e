#!/usr/bin/env bash
# Builds the app, gives its resources the ids of R.java, and tests it under Robolectric.
set -e
cd "$(dirname "$0")"
mvn -q test-compile
mkdir -p target/res/values
awk 'BEGIN {print "<resources>"} /final class/ {t = $5}
/final int/ {n = $5; if (t == "style") gsub(/_/, ".", n); sub(/;/, "", $7); p = p "<public type=\"" t "\" name=\"" n "\" id=\"" $7 "\"/>\n"
  if (t == "id") print "<item type=\"id\" name=\"" n "\"/>"}
END {printf "%s</resources>\n", p}' src/main/java/com/zenderio/app/R.java > target/res/values/public.xml
M2=~/.m2/repository
aapt package -f -M src/main/AndroidManifest.xml -S src/main/res -S target/res --auto-add-overlay \
  -I $M2/org/robolectric/android-all/14-robolectric-10818077/android-all-14-robolectric-10818077.jar -F target/app.ap_
unzip -o -q $M2/androidx/test/monitor/1.8.0/monitor-1.8.0.aar classes.jar -d target
unzip -o -q target/classes.jar -d target/test-classes
mvn -q test "$@"
