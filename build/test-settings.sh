#!/usr/bin/env bash
# Robolectric's config, and the settings that point the app's hosts at this machine: the host names come from the
# URLs in the code; a hosts file sending them to the backend stand-in's loopback address, a certificate for all of
# them and a trust store for the test JVM. Arguments: build directory, store password, loopback address.
set -e
t=$1; ip=$3; mkdir -p $t/test-classes/com/android/tools
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=cn.teltevik.taoguqu\n' \
  $t/resources.ap_ $PWD/src/main/AndroidManifest.xml > $t/test-classes/com/android/tools/test_config.properties
grep -rhoE 'https?://[A-Za-z0-9][A-Za-z0-9.-]*' src/main/java | sed -E 's|https?://||' | sort -u > $t/hostlist.new
{ echo "127.0.0.1 localhost"; sed "s/^/$ip /" $t/hostlist.new; } > $t/hosts
if cmp -s $t/hostlist.new $t/hostlist && [ -f $t/truststore.p12 ]; then exit 0; fi
san=$(sed 's/^/dns:/' $t/hostlist.new | paste -sd,),dns:localhost,ip:127.0.0.1
rm -f $t/backend.p12 $t/truststore.p12 $t/backend.crt
keytool -genkeypair -alias backend -keyalg RSA -keysize 2048 -validity 3650 -dname CN=localhost -ext SAN=$san \
  -storetype PKCS12 -keystore $t/backend.p12 -storepass "$2" -keypass "$2" >/dev/null 2>&1
keytool -exportcert -rfc -alias backend -keystore $t/backend.p12 -storepass "$2" -file $t/backend.crt >/dev/null 2>&1
keytool -importcert -noprompt -alias backend -file $t/backend.crt -storetype PKCS12 -keystore $t/truststore.p12 \
  -storepass "$2" >/dev/null 2>&1
mv $t/hostlist.new $t/hostlist
