// Stand-in for the ads library's debug dialog owner.
package adsutil;

public interface DialogTarget {
    void onConfirmed();
}
