// Stand-in for the Zeus user SDK's account record (stubs/).
package com.zeus.user.api.entity;

public class UserInfo {
}
