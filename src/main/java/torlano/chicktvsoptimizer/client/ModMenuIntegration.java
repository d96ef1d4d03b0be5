package torlano.chicktvsoptimizer.client;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Mod Menu's config button opens PerformanceSettingsScreen, which closes back to the game.
 */
@Environment(EnvType.CLIENT)
public class ModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<PerformanceSettingsScreen> getModConfigScreenFactory() {
        return parent -> new PerformanceSettingsScreen();
    }
}
