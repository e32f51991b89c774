/*
 * Empty FileProvider subclass; all of its behaviour is inherited from androidx FileProvider.
 */
package com.telrelix.accompany.event;

import androidx.core.content.FileProvider;

public class MyProvider extends FileProvider {
}
