/*
 * Runnable queued by MessageBox.showMessageThen; when the sequence reaches it, it calls
 * showMessage with the text it captured.
 */
package com.landador.deflection.menu;

final class ShowMessageTask implements Runnable {
    final MessageBox owner;
    final String message;

    ShowMessageTask(MessageBox messageBox, String message) {
        this.owner = messageBox;
        this.message = message;
    }

    @Override
    public final void run() {
        owner.showMessage(message);
    }
}
