#!/usr/bin/env bash
# Sets up the database that TestLS and 003_demo's tests use: installs MariaDB from Debian's packages
# when it is missing, starts it on 127.0.0.1:3306 when it is not running, creates the database and
# user (DEMO_DB, DEMO_DB_USER, DEMO_DB_PASSWORD; default zcyw, demo, demo) and loads schema.sql,
# which recreates the source and target tables with the source rows.
set -euo pipefail
cd "$(dirname "$0")"
DB=${DEMO_DB:-zcyw}
DB_USER=${DEMO_DB_USER:-demo}
DB_PASSWORD=${DEMO_DB_PASSWORD:-demo}

if ! command -v mariadbd >/dev/null 2>&1; then
	apt-get update -q
	DEBIAN_FRONTEND=noninteractive apt-get install -y -q mariadb-server
fi

if ! mariadb-admin ping --silent >/dev/null 2>&1; then
	service mariadb start >/dev/null 2>&1 || true
	for i in $(seq 1 30); do
		mariadb-admin ping --silent >/dev/null 2>&1 && break
		if [ "$i" = 5 ]; then
			# No service manager: start the server by hand.
			mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld
			(mysqld_safe --bind-address=127.0.0.1 --port=3306 >/dev/null 2>&1 &)
		fi
		sleep 1
	done
	mariadb-admin ping --silent >/dev/null
fi

mariadb -uroot <<SQL
CREATE DATABASE IF NOT EXISTS \`$DB\` CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS '$DB_USER'@'localhost' IDENTIFIED BY '$DB_PASSWORD';
CREATE USER IF NOT EXISTS '$DB_USER'@'127.0.0.1' IDENTIFIED BY '$DB_PASSWORD';
GRANT ALL PRIVILEGES ON \`$DB\`.* TO '$DB_USER'@'localhost';
GRANT ALL PRIVILEGES ON \`$DB\`.* TO '$DB_USER'@'127.0.0.1';
FLUSH PRIVILEGES;
SQL
mariadb -uroot "$DB" < schema.sql
echo "MariaDB ready: jdbc:mysql://127.0.0.1:3306/$DB user $DB_USER"
