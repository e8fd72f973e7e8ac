#!/usr/bin/env bash
# Makes, only when it is missing, target/site.p12: the key pair and certificate of the stand-in
# site server (stubs/standin/site) for the hosts the app calls. The JVM that runs the app uses it as
# its trust store, and the server reads its key from it. $1 is the JDK's home (for keytool).
set -euo pipefail
cd "$(dirname "$0")/.."
store=target/site.p12
[ -f "$store" ] && exit 0
mkdir -p target
"${1:+$1/bin/}keytool" -genkeypair -alias site -keyalg RSA -keysize 2048 -validity 3650 \
  -dname CN=www.instagram.com -ext SAN=dns:www.instagram.com,dns:i.instagram.com,ip:127.0.0.1 \
  -keystore "$store" -storetype PKCS12 -storepass standin -keypass standin
