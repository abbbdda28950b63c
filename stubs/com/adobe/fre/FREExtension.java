// Stand-in for the Adobe AIR runtime's Java API (com.adobe.fre), which no registry serves:
// the initializer that the runtime creates from the extension's descriptor.
package com.adobe.fre;

public interface FREExtension {
	FREContext createContext(String contextType);

	void dispose();

	void initialize();
}
