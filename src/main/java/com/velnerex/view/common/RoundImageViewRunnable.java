/*
 * Runnable that, when run, passes the captured RoundImageView_ and URL string to the static
 * RoundImageView_.callSuperLoadImage, deferring that image load until execution.
 */
package com.velnerex.view.common;

class RoundImageViewRunnable implements Runnable
{
    final RoundImageView_ target;
    private final String url;

    RoundImageViewRunnable(RoundImageView_ roundimageview_, String s)
    {
        target = roundimageview_;
        url = s;
    }

    @Override
    public void run()
    {
        RoundImageView_.callSuperLoadImage(target, url);
    }
}
