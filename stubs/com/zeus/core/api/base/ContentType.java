// Stand-in for the Zeus platform SDK's kind of checked text (stubs/).
package com.zeus.core.api.base;

public enum ContentType {
    NICKNAME
}
