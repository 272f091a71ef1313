/*
 * Carries either a vehicle type code or an onboarding token model, depending on which constructor
 * a caller uses.
 */
package com.quarano.rydedriver.events;

import com.galvedex.ryde.mvvm.model.dynamicurl.OnboardingTokenModel;

public class RegisterVehicleTypeEvent {

    public int vehicleType;
    public OnboardingTokenModel onboardingTokenModel;

    /**
     * Leaves onboardingTokenModel null, and the other constructor leaves vehicleType at 0, so only
     * one field is meaningful.
     */
    public RegisterVehicleTypeEvent(int vehicleType) {
        this.vehicleType = vehicleType;
    }

    public RegisterVehicleTypeEvent(OnboardingTokenModel onboardingTokenModel) {
        this.onboardingTokenModel = onboardingTokenModel;
    }
}
