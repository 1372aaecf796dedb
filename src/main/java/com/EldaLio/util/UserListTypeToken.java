/*
 * Carries List<LoginUser> as a runtime type so Gson builds LoginUser elements.
 */
package com.EldaLio.util;

import com.EldaLio.user.LoginUser;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class UserListTypeToken extends TypeToken<List<LoginUser>> {
}
