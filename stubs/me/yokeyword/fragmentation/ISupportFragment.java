// Stand-in for Fragmentation's ISupportFragment: the type SupportActivity and SupportFragment take
// in loadRootFragment and start; SupportFragment (an androidx Fragment) implements it.
package me.yokeyword.fragmentation;

public interface ISupportFragment {
}
