package com.hihonor.quickengine

/**
 * Made by MiniGameSDKLoadingFragment when the host's provider says OAuth sign-in is used; its
 * presence switches the fragment to the OAuth app-info and login steps before a launch.
 */
class LoadingViewController
