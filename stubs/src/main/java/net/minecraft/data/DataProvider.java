// Stand-in for a data generator provider.
package net.minecraft.data;

public interface DataProvider {
    void run();
}
