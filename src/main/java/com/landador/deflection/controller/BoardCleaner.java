package com.landador.deflection.controller;

/**
 * Owner of ClearBoardTask, a Runnable that clears the title.
 */
final class BoardCleaner {
}
