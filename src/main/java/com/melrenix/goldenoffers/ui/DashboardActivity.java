package com.melrenix.goldenoffers.ui;

/**
 * The home screen, opened after verification and by a tapped notification: the category screen.
 */
public class DashboardActivity extends CategoryListActivity {
}
