/*
 * Empty ListenerHolder.ItemListener implementation, assigned in Activity_Text.onCreate.
 */
package com.lorlalin.paste.text;

public final class ItemListenerStub implements ListenerHolder.ItemListener {
}
