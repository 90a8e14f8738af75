package app.catalog2;

import a1.g_2;

/**
 * Outside dependency the catalog component reads but never creates.
 */
public interface ComponentDependencies  {
    g_2 getStorage2();
}
