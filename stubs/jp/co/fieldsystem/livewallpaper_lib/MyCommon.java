/*
 * Stand-in for the live-wallpaper library jp.co.fieldsystem.livewallpaper_lib, which no registry
 * serves: a small working replacement written from its callers in com.quavobex.beach.
 */
package jp.co.fieldsystem.livewallpaper_lib;

// Helpers that the engine hands to the wallpaper as myCommon
public class MyCommon {

	// The int value of the static field of that name, e.g. R.drawable.sky_night
	public int getClassMember(Class<?> owner, String name) {
		try {
			return owner.getField(name).getInt(null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException(name, e);
		}
	}
}
