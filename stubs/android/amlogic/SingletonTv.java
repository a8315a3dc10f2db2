/*
 * Stand-in for the vendor TV device layer (android.amlogic, a device: not in the tree): hands out
 * the one Tv of the process, as the device's SingletonTv does.
 */
package android.amlogic;

public final class SingletonTv {

	private static Tv instance;

	private SingletonTv() {
	}

	public static synchronized Tv instantiate() {
		if (instance == null) {
			instance = new Tv();
		}
		return instance;
	}
}
