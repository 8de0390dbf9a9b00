/*
 * checkVersion returns null for any context and never throws, so callers never receive an Update.
 */
package com.ld.life.util;

import com.ld.life.app.AppContext;
import com.ld.life.app.AppException;
import com.ld.life.bean.Update;

public class CheckVersion {
	public static Update checkVersion(AppContext appContext)
			throws AppException {
		return null;
	}
}
