// Plain stand-in for the Baidu map SDK's coordinate types (no map service here).
package com.baidu.mapapi;

public enum CoordType {
    BD09LL, GCJ02
}
