/*
 * Watches the policy scroll view and enables or disables the agree button on every scroll change.
 */
package app.bluetooth;

// the agree button is enabled once the content is scrolled to the end or the policy was already accepted
public final class ScrollStateListener implements android.view.ViewTreeObserver.OnScrollChangedListener {

    public final TermsFragment fragment;

    public ScrollStateListener(TermsFragment candidate) {
        this.fragment = candidate;
    }

    @Override
    public void onScrollChanged() {

        int height = fragment.contentLayout.getMeasuredHeight();
        int scrollViewHeight = fragment.scrollView.getScrollY();

        // The content height is compared with the visible bottom edge, which is the view height
        // plus the scroll offset. With 2000 px of content, an 800 px view and scrollY 1200, 2000
        // <= 2000 enables the button; at scrollY 1199 it stays disabled unless the policy was
        // already accepted.
        if (height <= fragment.scrollView.getHeight() + scrollViewHeight) {

            fragment.agreeButton.setEnabled(true);
            fragment.agreeButton.setClickable(true);

        }
        else {

            if (fragment.settings.getPrivacyPolicyAccepted()) {

                fragment.agreeButton.setEnabled(true);
                fragment.agreeButton.setClickable(true);

            } else {

                fragment.agreeButton.setEnabled(false);
                fragment.agreeButton.setClickable(false);

            }

        }
    }
}
