// Stand-in for the Adobe AIR runtime's Java API (com.adobe.fre), which no registry serves:
// an ActionScript value handed to or returned from a function.
package com.adobe.fre;

public class FREObject {
	private final Object value;

	private FREObject(Object value) {
		this.value = value;
	}

	public static FREObject newObject(String value) {
		return new FREObject(value);
	}

	public static FREObject newObject(int value) {
		return new FREObject(value);
	}

	public static FREObject newObject(boolean value) throws FREWrongThreadException {
		return new FREObject(value);
	}

	/** Throws ClassCastException where the value is not a String, as the runtime refuses it. */
	public String getAsString() {
		return (String) value;
	}

	/**
	 * A non-integer value throws ClassCastException here, unlike FRETypeMismatchException in the
	 * runtime.
	 */
	public int getAsInt() {
		return (Integer) value;
	}

	public boolean getAsBool() {
		return (Boolean) value;
	}

	@Override
	public String toString() {
		return String.valueOf(value);
	}
}
