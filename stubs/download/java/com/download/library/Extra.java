/* Stand-in for the unserved library Downloader (com.download.library:Downloader): compile-only; details of a download. */
package com.download.library;

public class Extra {
}
