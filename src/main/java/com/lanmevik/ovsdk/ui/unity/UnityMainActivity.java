package com.lanmevik.ovsdk.ui.unity;

/** The launcher: a Unity game's activity is a UnityBaseActivity. */
public class UnityMainActivity extends UnityBaseActivity {
}
