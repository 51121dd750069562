package com.landador.deflection.controller;

/**
 * Owner of HideBoardTask, a Runnable that clears the title.
 */
final class BoardHider {
}
