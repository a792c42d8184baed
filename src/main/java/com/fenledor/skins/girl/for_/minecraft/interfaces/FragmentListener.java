/*
 * Callback the fragments use to ask the host to open something by id, type and value, with isNew
 * telling whether it opens as a new one.
 */
package com.fenledor.skins.girl.for_.minecraft.interfaces;

/**
 * Implemented by the activity that hosts the fragments: opens a screen or tab by its id, or else
 * the content that type and value describe.
 */
public interface FragmentListener {
    void changeFragment(String id, boolean isNew, String type, String value);
}
